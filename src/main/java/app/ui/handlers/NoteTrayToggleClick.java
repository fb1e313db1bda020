/*
 * Flips the color panel of the given NoteActivity. A visible color layout is closed with
 * toggleColorPanel(false) and a hidden one is opened with toggleColorPanel(true), so each tap
 * reverses the current state.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

public final class NoteTrayToggleClick implements View.OnClickListener {
    public final NoteActivity activity;

    public NoteTrayToggleClick(NoteActivity NoteActivity) {
        this.activity = NoteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (NoteActivity.isColorLayoutVisible(this.activity)) {
            this.activity.toggleColorPanel(false);
        } else {
            this.activity.toggleColorPanel(true);
        }
    }
}
