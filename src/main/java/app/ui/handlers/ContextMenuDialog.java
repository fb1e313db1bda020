/*
 * Dialog that adds nothing to BaseDialog beyond taking a context.
 */
package app.ui.handlers;

import android.content.Context;

import app.popup.BaseDialog;

public final class ContextMenuDialog extends BaseDialog {

    public ContextMenuDialog(Context context) {
        super(context);
    }
}
