/*
 * Toggles the NoteActivity colour panel on each click, hiding it when the activity reports it
 * visible and showing it otherwise.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

public final class NoteToggleClickListener2 implements View.OnClickListener {
    public final NoteActivity activity;

    @Override
    public final void onClick(View view) {
        if (NoteActivity.isColorLayoutVisible(activity)) {
            activity.toggleColorPanel(false);
        } else {
            activity.toggleColorPanel(true);
        }
    }

    public NoteToggleClickListener2(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }
}
