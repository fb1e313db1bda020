package app.ui.handlers;

import android.content.DialogInterface;

import app.dialog.ConfirmCheckDialog;

public final class ChoiceDismissListener implements DialogInterface.OnDismissListener {
    public final ConfirmCheckDialog state;
    public final eb.a_2 onFirst;
    public final eb.a_2 onSecond;

    public ChoiceDismissListener(ConfirmCheckDialog state, eb.a_2 onCancel) {
        this.state = state;
        this.onFirst = DefaultDismissAction.INSTANCE;
        this.onSecond = onCancel;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (state.result == state.confirmValue) {
            onFirst.b();
        } else if (state.result == state.cancelValue) {
            onSecond.b();
        }
    }
}
