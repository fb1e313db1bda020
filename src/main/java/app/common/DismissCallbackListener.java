/*
 * Invokes the given Kotlin no-argument function whenever the dialog it is attached to is
 * dismissed, whichever dialog that is.
 */
package app.common;

import android.content.DialogInterface;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final kotlin.jvm.functions.Function0 callback;

    public DismissCallbackListener(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.callback.invoke();
    }
}
