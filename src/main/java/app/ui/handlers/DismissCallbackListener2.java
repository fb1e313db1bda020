/*
 * Adapts a Kotlin zero-argument function to a dialog dismiss listener, running it once per
 * dismissal and ignoring which dialog closed.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissCallbackListener2 implements DialogInterface.OnDismissListener {
    public final Function0 callback;

    public DismissCallbackListener2(Function0 function0) {
        this.callback = function0;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.callback.invoke();
    }
}
