/*
 * Dialog subclass that adds nothing to BaseDialog; it is built from a context.
 */
package app.ui.handlers;

import android.content.Context;

import app.popup.BaseDialog;

public final class SecondaryContextMenuDialog extends BaseDialog {

    public SecondaryContextMenuDialog(Context context) {
        super(context);
    }
}
