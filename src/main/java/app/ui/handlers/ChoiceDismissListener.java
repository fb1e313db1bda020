/*
 * On dismissal, runs one of two callbacks depending on the result that the ConfirmCheckDialog
 * recorded: onFirst when it equals confirmValue, onSecond when it equals cancelValue, and neither
 * for any other value.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import app.dialog.ConfirmCheckDialog;
import kotlin.jvm.functions.Function0;

public final class ChoiceDismissListener implements DialogInterface.OnDismissListener {
    public final ConfirmCheckDialog state;
    public final Function0 onFirst;
    public final Function0 onSecond;

    public ChoiceDismissListener(ConfirmCheckDialog state, Function0 onCancel) {
        this.state = state;
        // onFirst is fixed to UnitCallback.INSTANCE; only the cancel action comes from the caller.
        this.onFirst = UnitCallback.INSTANCE;
        this.onSecond = onCancel;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (state.result == state.confirmValue) {
            onFirst.invoke();
        } else if (state.result == state.cancelValue) {
            onSecond.invoke();
        }
    }
}
