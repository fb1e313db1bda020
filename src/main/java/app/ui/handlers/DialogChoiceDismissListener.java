/*
 * Dismiss listener that reads the dialog's pending result only once the dialog has closed, and
 * runs at most one of two callbacks.
 */
package app.ui.handlers;

import android.content.DialogInterface;


import app.dialog.ConfirmDialog;

import kotlin.jvm.functions.Function0;

/**
 * Runs onSecondChoice when the dialog result is 1 and onDefaultChoice when it is -1.
 */
public final class DialogChoiceDismissListener implements DialogInterface.OnDismissListener {

    public final ConfirmDialog dialogState;
    public final Function0 onSecondChoice;
    /**
     * Always UnitCallback.INSTANCE, because the constructor offers no argument for this slot.
     */
    public final Function0 onDefaultChoice;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int dialogResult = this.dialogState.getPendingResult();
        // Results other than 1 and -1, such as 0, run neither callback; for example, a result of 1
        // runs only onSecondChoice.
        if (dialogResult != -1) {
            if (dialogResult != 1) {
                return;
            }
            this.onSecondChoice.invoke();
        } else {
            this.onDefaultChoice.invoke();
        }
    }

    public DialogChoiceDismissListener(ConfirmDialog dialogState, Function0 onSecondChoice) {
        Function0 onDefaultChoice = UnitCallback.INSTANCE;
        this.dialogState = dialogState;
        this.onSecondChoice = onSecondChoice;
        this.onDefaultChoice = onDefaultChoice;
    }
}
