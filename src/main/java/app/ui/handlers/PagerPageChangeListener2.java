/*
 * Keeps NoteActivity's selected page in step with its title pager. On each page selection it
 * clamps the position to the pageComponents range, moves the pager there and calls selectPage with
 * the component at the pager's current item, passing true.
 */
package app.ui.handlers;

import androidx.viewpager2.widget.ViewPager2;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;

import app.common.AppLogger;

import java.util.ArrayList;

public final class PagerPageChangeListener2 extends ViewPager2.OnPageChangeCallback {
    public final NoteActivity this$0;

    @Override
    public final void onPageSelected(int i) {
        // Clamp to the list's index range; for example, with 5 components a position of 7 becomes
        // 4 and -2 becomes 0.
        if (i < 0) {
            i = 0;
        } else if (i > this.this$0.pageComponents.size() - 1) {
            i = this.this$0.pageComponents.size() - 1;
        }
        ViewPager2 viewPager2 = (ViewPager2) this.this$0.findViewCached(R.id.pager_task_title);
        viewPager2.setCurrentItem(i);
        try {
            NoteActivity noteActivity = this.this$0;
            ArrayList<ItemPageComponent> pageComponents = noteActivity.pageComponents;
            ViewPager2 viewPager22 = (ViewPager2) noteActivity.findViewCached(R.id.pager_task_title);
            // The component is read at the pager's current item rather than at i, so it follows
            // wherever setCurrentItem left the pager; a failed lookup is only logged.
            Object obj = pageComponents.get(viewPager22.getCurrentItem());
            noteActivity.selectPage((ItemPageComponent) obj, true);
            AppLogger.logDebugTag("datasss", "ch ViewPager to " + i + " success");
        } catch (Exception unused) {
            AppLogger.logDebugTag("datasss", "ch ViewPager fail");
        }
    }

    public PagerPageChangeListener2(NoteActivity noteActivity) {
        this.this$0 = noteActivity;
    }
}
