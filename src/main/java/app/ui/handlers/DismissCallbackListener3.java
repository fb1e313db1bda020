package app.ui.handlers;

import android.content.DialogInterface;

public final class DismissCallbackListener3 implements DialogInterface.OnDismissListener {
    public final eb.a_2 callback;

    public DismissCallbackListener3(eb.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.callback.b();
    }
}
