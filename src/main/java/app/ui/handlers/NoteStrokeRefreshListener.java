/*
 * Listens to note view stroke changes for NoteActivitySummer2022. On a refresh it renders all
 * strokes into a new ARGB_8888 bitmap the size of the note view, stores it on the activity and
 * posts a MirrorBitmapTask to the activity's main handler, which installs the bitmap and redraws
 * the view. On an undo/redo update it sets the selected and enabled states of the undo and redo
 * buttons from the two history flags.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.wellatro.cms.thinkingmeme.model.CustomStroke;
import com.meltenix.dravevel.pen.sample.android.ui.NoteView;

import java.util.List;

public final class NoteStrokeRefreshListener
        implements NoteView.OnStrokeChangeListener {

    public final NoteActivitySummer2022 activity;

    public NoteStrokeRefreshListener(NoteActivitySummer2022 activity) { this.activity = activity; }

    @Override
    public void onRefresh(List<? extends CustomStroke> strokes, float offsetX, float offsetY, float scale) {
        Bitmap bitmap;
        Canvas canvas;
        try {
            NoteView view = (NoteView) activity.findCachedView(R.id.note_view);
            int width = view.getWidth();
            NoteView view2 = (NoteView) activity.findCachedView(R.id.note_view);
            // Bitmap.createBitmap throws when width or height is 0, for example before the view is
            // laid out, and the catch below then only invalidates the view; a 1080x1920 view gives
            // a 1080x1920 bitmap.
            activity.bitmap = Bitmap.createBitmap(width, view2.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap = activity.bitmap;
            if (bitmap == null) return;
        } catch (Exception e) {
            // If the bitmap cannot be created, nothing is drawn or posted; the view is just asked
            // to redraw.
            NoteView view3 = (NoteView) activity.findCachedView(R.id.note_view);
            view3.invalidate();
            return;
        }
        try {
            canvas = new Canvas(bitmap);
            for (CustomStroke stroke : strokes) {
                try {
                    // Each stroke is drawn with the shared offset and scale, plus its own
                    // thickness and parsed color. A stroke whose color string Color.parseColor
                    // rejects, or whose drawing throws, is skipped alone, and the rest still draw.
                    stroke.drawToCanvas(canvas, offsetX, offsetY, scale, stroke.getThickness(), Color.parseColor(stroke.getColor()));
                } catch (Exception e2) {
                }
            }
            // The bitmap is handed over through the main handler, so the view is updated by
            // MirrorBitmapTask on that handler's thread rather than from inside this callback.
            activity.mainHandler.post(new MirrorBitmapTask(bitmap, this, strokes));
        } catch (Exception e) {
        }
    }

    @Override
    public void onUndoRedoStateUpdate(boolean hasHistory, boolean hasFuture) {
        // Selected and enabled both follow hasHistory for undo, and hasFuture for redo below, so a
        // button looks active exactly when it can be used.
        RelativeLayout undoBtn = (RelativeLayout) activity.findCachedView(R.id.eraser_undo);
        undoBtn.setSelected(hasHistory);
        RelativeLayout undoBtn2 = (RelativeLayout) activity.findCachedView(R.id.eraser_undo);
        undoBtn2.setEnabled(hasHistory);

        RelativeLayout redoBtn = (RelativeLayout) activity.findCachedView(R.id.eraser_redo);
        redoBtn.setSelected(hasFuture);
        RelativeLayout redoBtn2 = (RelativeLayout) activity.findCachedView(R.id.eraser_redo);
        redoBtn2.setEnabled(hasFuture);
    }
}
