/*
 * Ends the whole process when a dialog is dismissed, after first resetting the activity's content
 * download dialog. If that field is still null, a dialog is created from the activity's context so
 * that resetState has something to act on.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import app.dialog.DownloadDialog;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

public final class ExitOnDismissListener implements DialogInterface.OnDismissListener {
    public final NoteActivitySummer2022 activity;

    public ExitOnDismissListener(NoteActivitySummer2022 noteActivitySummer2022) {
        this.activity = noteActivitySummer2022;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        try {
            if (this.activity.mContentDownloadDialog != null) {
                NoteActivitySummer2022.getContentDownloadDialog(this.activity).resetState();
            } else {
                this.activity.mContentDownloadDialog = new DownloadDialog(this.activity.getContext());
                NoteActivitySummer2022.getContentDownloadDialog(this.activity).resetState();
            }
        } catch (Exception e) {
            // failures while resetting the dialog are ignored; the process exits anyway
        }
        System.exit(0);
        // Runs only if System.exit were to return, so the method never completes normally after
        // the exit request.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
