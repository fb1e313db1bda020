/*
 * Listens to the NoteView in NoteActivity and keeps the screen in step with it. On refresh, it
 * allocates a new ARGB_8888 bitmap the size of the note view and stores it in the activity's
 * coverBitmap. It then draws every stroke into that bitmap with the given scale and offsets.
 * Finally it posts to the activity's handler2 to install the bitmap as the view's mirror bitmap
 * and redraw. On undo/redo updates, it sets the selected and enabled state of the eraser undo and
 * redo controls.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.model.CustomStroke;
import com.meltenix.dravevel.pen.sample.android.ui.NoteView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NoteStrokeChangeListener implements NoteView.OnStrokeChangeListener {
    public final NoteActivity activity;

    @Override
    public final void onRefresh(List<? extends CustomStroke> list, float scale, float offsetX, float offsetY) {
        Bitmap bitmap;
        Intrinsics.checkNotNullParameter(list, "strokes");
        try {
            NoteActivity noteActivity = this.activity;
            // Width and height come from the live view. A view that has not been laid out yet has
            // zero size, so createBitmap throws and control lands in the catch below.
            NoteView noteView = (NoteView) noteActivity.findViewCached(R.id.note_view);
            Intrinsics.checkNotNullExpressionValue(noteView, "note_view");
            int width = noteView.getWidth();
            NoteView noteView2 = (NoteView) this.activity.findViewCached(R.id.note_view);
            Intrinsics.checkNotNullExpressionValue(noteView2, "note_view");
            noteActivity.coverBitmap = Bitmap.createBitmap(width, noteView2.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap = this.activity.coverBitmap;
        } catch (Exception unused) {
            ((NoteView) this.activity.findViewCached(R.id.note_view)).invalidate();
            return;
        }
        if (bitmap == null) {
            return;
        }
        try {
            // A fresh bitmap is made on each refresh, so strokes are drawn onto a clear canvas
            // rather than over earlier output.
            Canvas canvas = new Canvas(bitmap);
            for (CustomStroke customStroke : list) {
                try {
                    // Each stroke's color string is parsed at draw time. A stroke whose color is
                    // malformed, such as "red1", is skipped, and the remaining strokes are still
                    // drawn.
                    customStroke.drawToCanvas(canvas, scale, offsetX, offsetY, customStroke.getThickness(), Color.parseColor(customStroke.getColor()));
                } catch (Exception unused2) {
                }
            }
            // The bitmap is handed over through handler2, so setMirrorBitmap and invalidate run on
            // that handler's thread. The captured bitmap is the one just drawn, even if a later
            // refresh replaces coverBitmap before this post runs.
            this.activity.handler2.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        ((NoteView) NoteStrokeChangeListener.this.activity.findViewCached(R.id.note_view)).setMirrorBitmap(bitmap);
                        ((NoteView) NoteStrokeChangeListener.this.activity.findViewCached(R.id.note_view)).invalidate();
                    } catch (Exception unused3) {
                    }
                }
            });
        } catch (Exception unused3) {
        }
    }

    @Override
    public final void onUndoRedoStateUpdate(boolean canUndo, boolean canRedo) {
        RelativeLayout relativeLayout = (RelativeLayout) this.activity.findViewCached(R.id.eraser_undo);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "eraser_undo");
        // Selected and enabled are set from the same flag, so a control that cannot act is also
        // shown unselected.
        relativeLayout.setSelected(canUndo);
        RelativeLayout relativeLayout2 = (RelativeLayout) this.activity.findViewCached(R.id.eraser_undo);
        Intrinsics.checkNotNullExpressionValue(relativeLayout2, "eraser_undo");
        relativeLayout2.setEnabled(canUndo);
        RelativeLayout relativeLayout3 = (RelativeLayout) this.activity.findViewCached(R.id.eraser_redo);
        Intrinsics.checkNotNullExpressionValue(relativeLayout3, "eraser_redo");
        relativeLayout3.setSelected(canRedo);
        RelativeLayout relativeLayout4 = (RelativeLayout) this.activity.findViewCached(R.id.eraser_redo);
        Intrinsics.checkNotNullExpressionValue(relativeLayout4, "eraser_redo");
        relativeLayout4.setEnabled(canRedo);
    }

    public NoteStrokeChangeListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }

}
