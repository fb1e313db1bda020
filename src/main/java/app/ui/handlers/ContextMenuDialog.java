package app.ui.handlers;

import android.content.Context;

import base.BaseDialog;

public final class ContextMenuDialog extends BaseDialog {

    public ContextMenuDialog(Context context) {
        super(context);
    }
}
