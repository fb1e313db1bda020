/*
 * Saves the current page of the note view into the page directory and turns eraser mode off.
 * Strokes go to "pen_save.dat". The string saveStrokes returns is passed to syncTempData with "Y",
 * but only when the view reports changed drawing data. The page image and a thumbnail are then
 * written as "pen_save.jpg" and "thumbnail.jpg".
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.meltenix.dravevel.pen.sample.android.ui.NoteView;

import app.storage.StoragePaths;

public final class SaveNoteClickListener implements View.OnClickListener {
    public final NoteActivitySummer2022 activity;

    public SaveNoteClickListener(NoteActivitySummer2022 noteActivitySummer2022) {
        this.activity = noteActivitySummer2022;
    }

    @Override
    public final void onClick(View v) {
        StoragePaths storagePaths = StoragePaths.INSTANCE;
        NoteActivitySummer2022 noteActivitySummer2022 = this.activity;
        // An empty page path skips every save, but eraser mode is still turned off.
        if ((storagePaths.buildPath(noteActivitySummer2022, noteActivitySummer2022.currentPageComponent).length() > 0 ? 1 : 0) != 0) {
            String saveResult = ((NoteView) this.activity.findCachedView(R.id.note_view)).saveStrokes(storagePaths.buildPath(this.activity, this.activity.currentPageComponent) + "pen_save.dat");
            if (((NoteView) this.activity.findCachedView(R.id.note_view)).isChangeDrawingData()) {
                this.activity.syncTempData(saveResult, "Y", this.activity.currentPageComponent, false);
            }
            ((NoteView) this.activity.findCachedView(R.id.note_view)).saveBookImage(storagePaths.buildPath(this.activity, this.activity.currentPageComponent) + "pen_save.jpg");
            ((NoteView) this.activity.findCachedView(R.id.note_view)).saveThumbnailImage(storagePaths.buildPath(this.activity, this.activity.currentPageComponent) + "thumbnail.jpg");
        }
        this.activity.setEraserMode(false);
    }
}
