/*
 * Restores the current page's saved pen strokes into the note view and puts the screen back into
 * drawing mode.
 */
package app.ui.handlers;

import android.view.View;

import app.common.AppLogger;
import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.meltenix.dravevel.pen.sample.android.ui.NoteView;

import app.storage.StoragePaths;

public final class ReloadStrokesClickListener implements View.OnClickListener {
    public final NoteActivitySummer2022 activity;

    public ReloadStrokesClickListener(NoteActivitySummer2022 noteActivitySummer2022) {
        this.activity = noteActivitySummer2022;
    }

    @Override
    public final void onClick(View v) {
        StoragePaths storagePaths = StoragePaths.INSTANCE;
        NoteActivitySummer2022 noteActivitySummer2022 = this.activity;
        // With an empty page path no file is read, but the view is still redrawn and drawing mode
        // is still restored below.
        if ((storagePaths.buildPath(noteActivitySummer2022, noteActivitySummer2022.currentPageComponent).length() > 0 ? 1 : 0) != 0) {
            ((NoteView) this.activity.findCachedView(R.id.note_view)).loadStrokes(storagePaths.buildPath(this.activity, this.activity.currentPageComponent) + "pen_save.dat");
            AppLogger.logInfo("currentDotHandler22 : " + this.activity.isDrawing);
        }
        ((NoteView) this.activity.findCachedView(R.id.note_view)).invalidate();
        // isDrawing is set after the log line, so the log shows the value from before this click.
        // Eraser mode is then turned off.
        this.activity.isDrawing = true;
        this.activity.setEraserMode(false);
    }
}
