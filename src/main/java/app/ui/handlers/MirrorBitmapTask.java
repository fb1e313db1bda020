/*
 * Runnable that gives a finished stroke bitmap to the note view as its mirror bitmap and then
 * requests a redraw. NoteStrokeRefreshListener posts it to the activity's main handler after
 * drawing the strokes.
 */
package app.ui.handlers;

import android.graphics.Bitmap;

import com.wellatro.cms.thinkingmeme.R;
import com.meltenix.dravevel.pen.sample.android.ui.NoteView;

import java.util.List;

public final class MirrorBitmapTask implements Runnable {
    public final Bitmap bitmap;
    public final NoteStrokeRefreshListener refresher;
    public final List strokes;

    public MirrorBitmapTask(Bitmap bitmap, NoteStrokeRefreshListener refresher, List strokes) {
        this.bitmap = bitmap;
        this.refresher = refresher;
        this.strokes = strokes;
    }

    @Override
    public void run() {
        // Exceptions from the view lookup, the cast or the setter are swallowed, so the posted
        // task cannot throw on the handler's thread.
        try {
            NoteView view = (NoteView) refresher.activity.findCachedView(R.id.note_view);
            view.setMirrorBitmap(bitmap);
            NoteView view2 = (NoteView) refresher.activity.findCachedView(R.id.note_view);
            view2.invalidate();
        } catch (Exception e) {
        }
    }
}
