/*
 * On dismissal, resets the note activity's download dialog, building and storing a new one first
 * when none exists. It then terminates the process with exit status 0.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import app.dialog.DownloadDialog;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

public final class NoteExitOnDismissListener implements DialogInterface.OnDismissListener {

    public final NoteActivity activity;

    public NoteExitOnDismissListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        try {
            if (activity.mContentDownloadDialog != null) {
                NoteActivity.getDownloadDialog(activity).resetState();
            } else {
                activity.mContentDownloadDialog = new DownloadDialog(activity.getContextOrThrow());
                NoteActivity.getDownloadDialog(activity).resetState();
            }
        } catch (Exception ignored) {
        }
        // Always reached, because any error from creating or resetting the dialog is caught and
        // dropped.
        System.exit(0);
        // Runs only if System.exit comes back, which does not happen once the process halts.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
