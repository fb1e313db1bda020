/*
 * On click, starts image cropping for the current page's image_save.jpg, then makes the task title
 * pager unclickable.
 */
package app.ui.handlers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

import app.storage.StoragePaths;

public final class NoteSaveClickListener implements View.OnClickListener {

    public final NoteActivity activity;

    @Override
    public final void onClick(View view) {
        StoragePaths activityUtils = StoragePaths.INSTANCE;
        // An empty directory string skips everything; getDirectory is called again for each path
        // with the same page component.
        if (activityUtils.getDirectory(this.activity, this.activity.currentPageComponent).length() > 0) {
            try {
                // Source and destination are the same path. Any exception is caught and ignored,
                // so if startImageCrop throws, the pager stays clickable.
                NoteActivity.startImageCrop(this.activity,
                        activityUtils.getDirectory(this.activity, this.activity.currentPageComponent) + "image_save.jpg",
                        activityUtils.getDirectory(this.activity, this.activity.currentPageComponent) + "image_save.jpg");
                View pagerTaskView = this.activity.findViewCached(R.id.pager_task_title);
                if (pagerTaskView != null) {
                    ((ViewPager2) pagerTaskView).setClickable(false);
                }
            } catch (Exception e) {
            }
        }
    }

    public NoteSaveClickListener(NoteActivity activity) {
        this.activity = activity;
    }
}
