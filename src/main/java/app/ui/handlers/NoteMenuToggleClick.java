/*
 * Toggles eraser mode on the given NoteActivity. If the eraser button is currently visible, eraser
 * mode is turned off, otherwise it is turned on, so each tap follows that button's current
 * visibility.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

public final class NoteMenuToggleClick implements View.OnClickListener {
    public final NoteActivity activity;

    public NoteMenuToggleClick(NoteActivity NoteActivity) {
        this.activity = NoteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (NoteActivity.isEraserButtonVisible(this.activity)) {
            this.activity.setEraserMode(false);
        } else {
            this.activity.setEraserMode(true);
        }
    }
}
