/*
 * When run, smooth-scrolls NoteActivity's title pager back to its first item; as a Runnable, it
 * can be posted to run later.
 */
package app.ui.handlers;

import androidx.viewpager2.widget.ViewPager2;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

public final class ResetPagerRunnable implements Runnable {
    public final NoteActivity this$0;

    @Override // java.lang.Runnable
    public final void run() {
        ((ViewPager2) this.this$0.findViewCached(R.id.pager_task_title)).setCurrentItem(0, true);
    }

    public ResetPagerRunnable(NoteActivity noteActivity) {
        this.this$0 = noteActivity;
    }
}
