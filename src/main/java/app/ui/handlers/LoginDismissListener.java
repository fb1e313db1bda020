/*
 * Routes the result of a ConfirmDialog over LoginActivity when it closes. A result of -1 runs
 * onExitConfirmed and then finishes the activity. A result of 1 runs the static onSecondaryChoice
 * and logs an info line. Any other value does nothing.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.wellatro.cms.thinkingmeme.activity.LoginActivity;

import app.common.AppLogger;
import app.dialog.ConfirmDialog;

public final class LoginDismissListener implements DialogInterface.OnDismissListener {
    public final ConfirmDialog dialog;
    public final LoginActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The result is read from the stored dialog field, not from the DialogInterface passed in.
        int result = this.dialog.pendingResult;
        if (result == -1) {
            this.activity.onExitConfirmed();
            this.activity.finish();
        } else {
            if (result != 1) {
                return;
            }
            LoginActivity.onSecondaryChoice(this.activity);
            AppLogger.logInfo("");
        }
    }

    public LoginDismissListener(ConfirmDialog confirmDialog, LoginActivity loginActivity) {
        this.dialog = confirmDialog;
        this.activity = loginActivity;
    }
}
