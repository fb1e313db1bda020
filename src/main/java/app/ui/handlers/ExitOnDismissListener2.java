/*
 * Shared listener that ends the whole process with exit status 0 whenever the dialog it is
 * attached to is dismissed.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class ExitOnDismissListener2 implements DialogInterface.OnDismissListener {
    public static final ExitOnDismissListener2 INSTANCE = new ExitOnDismissListener2();

    @Override
    public void onDismiss(DialogInterface it) {
        System.exit(0);
    }
}
