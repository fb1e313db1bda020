/*
 * On click, writes the current page's strokes, full image and thumbnail into the page directory.
 * It syncs the stroke file only when the drawing changed, then turns eraser mode off.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.meltenix.dravevel.pen.sample.android.ui.NoteView;

import app.storage.StoragePaths;

public final class NoteSaveClickListener2 implements View.OnClickListener {
    public final NoteActivity activity;

    public NoteSaveClickListener2(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }

    public final void onClick(View view) {
        String truePath;
        // Nothing is written when the page directory path is empty, but eraser mode is still
        // switched off.
        if(StoragePaths.INSTANCE.getPageDir(activity, activity.currentPageComponent).length()>0){
            truePath = ((NoteView) activity.findViewCached(R.id.note_view)).saveStrokes(StoragePaths.INSTANCE.getPageDir(activity, activity.currentPageComponent) + "pen_save.dat");
            // The sync step is skipped for an unchanged drawing, but the image and thumbnail below
            // are rewritten on every save.
            if (((NoteView) activity.findViewCached(R.id.note_view)).isChangeDrawingData()) {
                activity.syncTemporaryData(truePath, "Y", activity.currentPageComponent, false);
            }
            ((NoteView) activity.findViewCached(R.id.note_view)).saveBookImage(StoragePaths.INSTANCE.getPageDir(activity, activity.currentPageComponent) + "pen_save.jpg");
            ((NoteView) activity.findViewCached(R.id.note_view)).saveThumbnailImage(StoragePaths.INSTANCE.getPageDir(activity, activity.currentPageComponent) + "thumbnail.jpg");
        }
        activity.setEraserMode(false);
    }
}
