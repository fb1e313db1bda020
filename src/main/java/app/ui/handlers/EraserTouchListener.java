/*
 * While the activity reports its eraser button as visible, each touch event on the attached view
 * erases strokes in the note view at the event's x and y. In every case it returns false, so the
 * touch is not consumed and goes on to the view's normal handling.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.meltenix.dravevel.pen.sample.android.ui.NoteView;

public final class EraserTouchListener implements View.OnTouchListener {
    public final NoteActivitySummer2022 activity;

    public EraserTouchListener(NoteActivitySummer2022 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (NoteActivitySummer2022.isEraserButtonVisible(activity)) {
            ((NoteView) activity.findCachedView(R.id.note_view)).removeStrokes(motionEvent.getX(), motionEvent.getY());
        }
        return false;
    }
}
