/*
 * Handles a click in NoteActivity. It acts only when currentMode is 4: it deletes the saved image
 * for the current page component, then selects the page that the task-title pager shows again.
 */
package app.ui.handlers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.common.AppUtils;
import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;
import kotlin.jvm.internal.Intrinsics;
import app.storage.StoragePaths;

import java.util.ArrayList;

public final class NoteSubmitListener implements View.OnClickListener {
    public final NoteActivity activity;

    public NoteSubmitListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }

    @Override
    public final void onClick(View view) {
        // currentMode - 1 == 3 holds only for a currentMode of 4; every other mode makes the click
        // do nothing.
        if (this.activity.currentMode - 1 == 3) {
            StoragePaths storagePaths = StoragePaths.INSTANCE;
            NoteActivity noteActivity = this.activity;
            // The path is computed once for this check and again for the delete. An empty path
            // skips the delete, so "image_save.jpg" is never deleted as a bare relative name.
            if (storagePaths.getImageSavePath(noteActivity, noteActivity.currentPageComponent).length() > 0) {
                NoteActivity noteActivity2 = this.activity;
                AppUtils.deleteRecursively(storagePaths.getImageSavePath(noteActivity2, noteActivity2.currentPageComponent) + "image_save.jpg");
            }
            NoteActivity noteActivity3 = this.activity;
            ArrayList<ItemPageComponent> arrayList = noteActivity3.pageComponents;
            ViewPager2 viewPager2 = (ViewPager2) noteActivity3.findViewCached(R.id.pager_task_title);
            Intrinsics.checkNotNullExpressionValue(viewPager2, "pager_task_title");
            // The pager's current index is used directly as an index into pageComponents. Both
            // must have the same length, or get() throws IndexOutOfBoundsException.
            Object obj = arrayList.get(viewPager2.getCurrentItem());
            Intrinsics.checkNotNullExpressionValue(obj, "pageDataList[pager_task_title.currentItem]");
            noteActivity3.selectPage((ItemPageComponent) obj, false);
        }
    }
}
