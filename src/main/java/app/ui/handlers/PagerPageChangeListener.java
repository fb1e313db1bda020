/*
 * Keeps the title pager and the selected page in step after a page change. The new position is
 * clamped into the page list, the title pager moves there, and the page component at the pager's
 * current item is passed to selectPage. Failures while selecting are logged rather than thrown.
 */
package app.ui.handlers;

import androidx.viewpager2.widget.ViewPager2;

import app.common.AppLogger;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PagerPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final NoteActivitySummer2022 activity;

    public PagerPageChangeListener(NoteActivitySummer2022 noteActivitySummer) {
        this.activity = noteActivitySummer;
    }

    @Override
    public final void onPageSelected(int position) {
        int currentIdx;
        // Clamping example: with 5 pages, position 7 becomes 4 and -2 becomes 0. An empty list
        // yields -1.
        if (position >= 0) {
            currentIdx = position;
            if (currentIdx > activity.pageComponents.size() - 1) {
                currentIdx = activity.pageComponents.size() - 1;
            }
        } else {
            currentIdx = 0;
        }

        ViewPager2 pager_task_title = (ViewPager2) activity.findCachedView(R.id.pager_task_title);
        Intrinsics.checkExpressionValueIsNotNull(pager_task_title, "pager_task_title");
        pager_task_title.setCurrentItem(currentIdx);
        try {
            ArrayList<ItemPageComponent> arrayList = this.activity.pageComponents;
            ViewPager2 pager_task_title2 = (ViewPager2) activity.findCachedView(R.id.pager_task_title);
            Intrinsics.checkExpressionValueIsNotNull(pager_task_title2, "pager_task_title");
            // Indexed by the pager's current item after the move. An index outside the list throws
            // and ends in the catch, which logs the failure and selects nothing.
            Object obj = arrayList.get(pager_task_title2.getCurrentItem());
            Intrinsics.checkExpressionValueIsNotNull(obj, "pageDataList[pager_task_title.currentItem]");
            boolean base = true;

            activity.selectPage((ItemPageComponent) obj, base);
            AppLogger.logDebugTag("datasss", "ch ViewPager to "+currentIdx+" success");
        }catch (Exception e){
            AppLogger.logDebugTag("datasss", "ch ViewPager fail");
        }

    }
}
