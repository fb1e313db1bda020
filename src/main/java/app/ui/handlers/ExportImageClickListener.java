/*
 * On click, opens the crop screen for the current page's saved image, using the same
 * image_save.jpg path inside the page's content directory as both source and destination. It then
 * makes the title pager non-clickable.
 */
package app.ui.handlers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

import app.storage.StoragePaths;

public final class ExportImageClickListener implements View.OnClickListener {
    public final NoteActivitySummer2022 this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StoragePaths storagePaths = StoragePaths.INSTANCE;
        // An empty content directory means the current page has no location yet, so the click does
        // nothing.
        if (storagePaths.getContentDir(this.this$0, this.this$0.currentPageComponent).length() > 0) {
            try {
                NoteActivitySummer2022.startCropActivity(this.this$0, storagePaths.getContentDir(this.this$0, this.this$0.currentPageComponent) + "image_save.jpg", storagePaths.getContentDir(this.this$0, this.this$0.currentPageComponent) + "image_save.jpg");
                // The pager comes from the activity's view cache and may be absent, hence the null
                // check; any exception from the crop launch or the lookup is swallowed.
                if (((ViewPager2) this.this$0.findCachedView(R.id.pager_task_title)) != null) {
                    ViewPager2 viewPager2 = (ViewPager2) this.this$0.findCachedView(R.id.pager_task_title);
                    viewPager2.setClickable(false);
                }
            } catch (Exception unused) {
            }
        }
    }

    public ExportImageClickListener(NoteActivitySummer2022 noteActivitySummer2022) {
        this.this$0 = noteActivitySummer2022;
    }
}
