/*
 * Dismiss listener that ignores the event; its one shared INSTANCE serves dialogs that need no
 * follow-up when they close.
 */
package app.layout.actions;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {

    public static final EmptyDismissListener INSTANCE = new EmptyDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
