/*
 * Decides what the splash screen does after a confirm dialog closes, based on the dialog's
 * pendingResult. A value of -1 finishes the splash activity, 1 runs the login check and routing,
 * and any other value leaves the screen as it is.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.wellatro.cms.thinkingmeme.activity.SplashActivity;

import app.common.AppLogger;
import app.dialog.ConfirmDialog;

public final class SplashDismissListener implements DialogInterface.OnDismissListener {
    public final SplashActivity activity;
    public final ConfirmDialog result;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int pendingResult = this.result.pendingResult;
        // Only -1 reaches finish() below; values other than -1 and 1 return without any action.
        if (pendingResult != -1) {
            if (pendingResult == 1) {
                SplashActivity.checkLoginAndRoute(this.activity);
                AppLogger.logInfo("");
                return;
            }
            return;
        }
        this.activity.finish();
    }

    public SplashDismissListener(ConfirmDialog confirmDialog, SplashActivity splashActivity) {
        this.result = confirmDialog;
        this.activity = splashActivity;
    }
}
