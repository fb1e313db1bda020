/*
 * Dismiss listener with an empty body; its shared INSTANCE is attached where a dialog's closing
 * should do nothing, such as the offline alert.
 */
package app.layout.actions;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener {

    public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
