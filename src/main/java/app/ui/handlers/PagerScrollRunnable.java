/*
 * Scrolls the task title pager back to its first page with smooth scrolling. As a Runnable, it can
 * be posted to run later.
 */
package app.ui.handlers;

import androidx.viewpager2.widget.ViewPager2;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

public final class PagerScrollRunnable implements Runnable {
    public final NoteActivitySummer2022 summerActivity;

    public PagerScrollRunnable(NoteActivitySummer2022 noteActivitySummer) {
        this.summerActivity = noteActivitySummer;
    }

    public final void run() {
        ViewPager2 pager_task_title = (ViewPager2) summerActivity.findCachedView(R.id.pager_task_title);
        pager_task_title.setCurrentItem(0, true);
    }
}
