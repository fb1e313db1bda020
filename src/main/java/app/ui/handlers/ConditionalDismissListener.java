/*
 * On dismissal of a DownloadDialog, runs the success callback when the dialog's allDone flag is
 * set and the failure callback otherwise. Any exception thrown by either callback is caught and
 * dropped inside onDismiss.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import app.dialog.DownloadDialog;
import kotlin.jvm.functions.Function0;

public final class ConditionalDismissListener implements DialogInterface.OnDismissListener {
    public final DownloadDialog state;
    public final Function0 onFirst;
    public final Function0 onSecond;

    public ConditionalDismissListener(DownloadDialog state, Function0 onSuccess, Function0 onFailure) {
        this.state = state;
        this.onFirst = onSuccess;
        this.onSecond = onFailure;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            // allDone is read at dismiss time, so its value at that moment alone decides which
            // callback runs.
            if (state.allDone) {
                onFirst.invoke();
            } else {
                onSecond.invoke();
            }
        } catch (Exception e) {
        }
    }
}
