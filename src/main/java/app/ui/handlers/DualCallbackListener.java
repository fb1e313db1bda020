/*
 * Adapts two Kotlin no-argument functions to the math direction dialog's listener. The pairing is
 * crossed: onSubmit runs the second constructor argument and onCancel runs the first, so callers
 * must pass the cancel action first.
 */
package app.ui.handlers;

import app.dialog.MathDirectionDialog;
import kotlin.jvm.functions.Function0;

public final class DualCallbackListener implements MathDirectionDialog.MathDirectionListener {
    public final Function0 firstCallback;
    public final Function0 secondCallback;

    public DualCallbackListener(Function0 first, Function0 second) {
        this.firstCallback = first;
        this.secondCallback = second;
    }

    @Override
    public final void onSubmit() {
        this.secondCallback.invoke();
    }

    @Override
    public final void onCancel() {
        this.firstCallback.invoke();
    }
}
