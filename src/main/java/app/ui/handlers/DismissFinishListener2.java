/*
 * Closes the NoteActivity when the dialog this listener is set on is dismissed, so any way of
 * dismissing that dialog ends the screen.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

public final class DismissFinishListener2 implements DialogInterface.OnDismissListener {
    public final NoteActivity this$0;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.this$0.finish();
    }

    public DismissFinishListener2(NoteActivity noteActivity) {
        this.this$0 = noteActivity;
    }
}
