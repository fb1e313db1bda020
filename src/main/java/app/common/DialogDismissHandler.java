/*
 * Runs one of two callbacks when a ConfirmDialog is dismissed, chosen by its pendingResult: 1 runs
 * onPositive, -1 runs onNegative, and 0 or any other value runs nothing. The dialog must set
 * pendingResult before it is dismissed, because the value is read only at that moment.
 */
package app.common;

import android.content.DialogInterface;

import app.dialog.ConfirmDialog;

public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    public final ConfirmDialog dialog;
    public final kotlin.jvm.functions.Function0 onPositive;
    public final kotlin.jvm.functions.Function0 onNegative;

    public DialogDismissHandler(ConfirmDialog confirmDialog, kotlin.jvm.functions.Function0 onPositive, kotlin.jvm.functions.Function0 onNegative) {
        this.dialog = confirmDialog;
        this.onPositive = onPositive;
        this.onNegative = onNegative;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.dialog.pendingResult) {
            case -1:
                this.onNegative.invoke();
                return;
            case 0:
                return;
            case 1:
                this.onPositive.invoke();
                return;
            default:
                return;
        }
    }
}
