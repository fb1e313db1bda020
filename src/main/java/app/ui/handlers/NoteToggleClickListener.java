/*
 * Click listener that flips NoteActivity's color panel: if isColorLayoutVisible reports it open,
 * the panel is closed; otherwise it is opened.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

public final class NoteToggleClickListener implements View.OnClickListener {
    public final NoteActivity this$0;

    public NoteToggleClickListener(NoteActivity noteActivity) {
        this.this$0 = noteActivity;
    }

    @Override
    public final void onClick(View view) {
        if (NoteActivity.isColorLayoutVisible(this.this$0)) {
            this.this$0.toggleColorPanel(false);
        } else {
            this.this$0.toggleColorPanel(true);
        }
    }
}
