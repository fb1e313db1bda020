/*
 * Adapts a Kotlin no-argument function to a dialog dismiss listener: each dismissal runs the
 * stored callback once, whichever dialog was dismissed.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;

public final class DismissCallbackListener3 implements DialogInterface.OnDismissListener {
    public final Function0 callback;

    public DismissCallbackListener3(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.callback.invoke();
    }
}
