/*
 * On click, reloads the current page's strokes into the note view from pen_save.dat, the same file
 * the save listener writes. It then redraws the view, marks the activity active and turns eraser
 * mode off.
 */
package app.ui.handlers;

import android.view.View;

import app.common.AppLogger;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.meltenix.dravevel.pen.sample.android.ui.NoteView;

import app.storage.StoragePaths;

public final class NoteLoadClickListener implements View.OnClickListener {
    public final NoteActivity activity;

    public NoteLoadClickListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }

    public final void onClick(View view) {
        // An empty page directory skips loading, but the redraw, the active flag and the eraser
        // reset below still run.
        if(StoragePaths.INSTANCE.getPageDir(activity, activity.currentPageComponent).length()>0){
            ((NoteView) activity.findViewCached(R.id.note_view)).loadStrokes(StoragePaths.INSTANCE.getPageDir(activity, activity.currentPageComponent) + "pen_save.dat");
            AppLogger.logInfo("currentDotHandler22 : " + activity.isActive);
        }
        ((NoteView) activity.findViewCached(R.id.note_view)).invalidate();
        activity.isActive = true;
        activity.setEraserMode(false);
    }
}
