/*
 * Consumes every touch event by returning true, so the view's own touch handling never receives
 * them.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
