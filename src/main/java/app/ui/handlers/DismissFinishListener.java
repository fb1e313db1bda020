/*
 * Finishes the given NoteActivity whenever the dialog this listener is attached to is dismissed,
 * for any reason, so closing the dialog also ends the screen.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {
    public final NoteActivity activity;

    public DismissFinishListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
