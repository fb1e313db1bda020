/*
 * Click listener that passes the opposite of the current eraser button visibility to
 * setEraserMode.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

public final class NoteSummerToggleListener implements View.OnClickListener {

    public final NoteActivitySummer2022 activity;

    @Override
    public final void onClick(View view) {
        // Unboxing a null Boolean here would throw NullPointerException before the mode changes.
        Boolean visible = NoteActivitySummer2022.isEraserButtonVisible(this.activity);
        boolean eraserButtonVisible = visible.booleanValue();
        if (eraserButtonVisible) {
            this.activity.setEraserMode(false);
        } else if (!eraserButtonVisible) {
            this.activity.setEraserMode(true);
        }
    }

    public NoteSummerToggleListener(NoteActivitySummer2022 activity) {
        this.activity = activity;
    }
}
