/*
 * On click, and only when the activity's displayMode is 4, deletes the current page's
 * image_save.jpg from its content directory. It then reselects the page at the title pager's
 * current item, calling selectPage with false.
 */
package app.ui.handlers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;

import app.storage.StoragePaths;
import app.common.AppUtils;

import java.util.ArrayList;

public final class SaveImageClickListener implements View.OnClickListener {
    public final NoteActivitySummer2022 this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // displayMode - 1 == 3 holds only for displayMode 4; in any other mode the click does
        // nothing.
        if (this.this$0.displayMode - 1 == 3) {
            StoragePaths storagePaths = StoragePaths.INSTANCE;
            // The delete is skipped when the content directory is empty, but the page is
            // reselected either way.
            if (storagePaths.getContentDir(this.this$0, this.this$0.currentPageComponent).length() > 0) {
                AppUtils.deleteRecursively(storagePaths.getContentDir(this.this$0, this.this$0.currentPageComponent) + "image_save.jpg");
            }
            NoteActivitySummer2022 noteActivitySummer2022 = this.this$0;
            ArrayList<ItemPageComponent> pageComponents = noteActivitySummer2022.pageComponents;
            ViewPager2 viewPager2 = (ViewPager2) noteActivitySummer2022.findCachedView(R.id.pager_task_title);
            Object obj = pageComponents.get(viewPager2.getCurrentItem());
            // PagerPageChangeListener2 passes true to selectPage for the same kind of reselection;
            // this click passes false.
            noteActivitySummer2022.selectPage((ItemPageComponent) obj, false);
        }
    }

    public SaveImageClickListener(NoteActivitySummer2022 noteActivitySummer2022) {
        this.this$0 = noteActivitySummer2022;
    }
}
