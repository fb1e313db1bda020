package app.ui.handlers;

import app.dialog.MathDirectionDialog;

public final class DualCallbackListener implements MathDirectionDialog.MathDirectionListener {
    public final eb.a_2 firstCallback;
    public final eb.a_2 secondCallback;

    public DualCallbackListener(eb.a_2 first, eb.a_2 second) {
        this.firstCallback = first;
        this.secondCallback = second;
    }

    @Override
    public final void onSubmit() {
        this.secondCallback.b();
    }

    @Override
    public final void onCancel() {
        this.firstCallback.b();
    }
}
