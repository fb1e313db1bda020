package app.ui.handlers;

import android.content.DialogInterface;

import app.dialog.DownloadDialog;

public final class ConditionalDismissListener implements DialogInterface.OnDismissListener {
    public final DownloadDialog state;
    public final eb.a_2 onFirst;
    public final eb.a_2 onSecond;

    public ConditionalDismissListener(DownloadDialog state, eb.a_2 onSuccess, eb.a_2 onFailure) {
        this.state = state;
        this.onFirst = onSuccess;
        this.onSecond = onFailure;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            if (state.allDone) {
                onFirst.b();
            } else {
                onSecond.b();
            }
        } catch (Exception e) {
        }
    }
}
