/*
 * Erases strokes under the finger while the eraser button is visible, passing the touch point to
 * the note view.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.meltenix.dravevel.pen.sample.android.ui.NoteView;

import kotlin.jvm.internal.Intrinsics;

public final class NoteTouchListener implements View.OnTouchListener {
    public final NoteActivity activity;

    public NoteTouchListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (NoteActivity.isEraserButtonVisible(activity)) {
            NoteView note_view = (NoteView) activity.findViewCached(R.id.note_view);
            Intrinsics.checkExpressionValueIsNotNull(motionEvent, "motionEvent");
            note_view.removeStrokes(motionEvent.getX(), motionEvent.getY());
        }

        // Returns false, so the event is not consumed and the view's own touch handling still
        // receives it.
        return false;
    }
}
