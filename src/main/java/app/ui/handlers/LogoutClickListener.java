/*
 * On click, shows a confirmation dialog with the logout message. The SettingActivity's logout is
 * called only when the dialog is dismissed with a pendingResult of -1.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.SettingActivity;

import app.dialog.ConfirmDialog;

public final class LogoutClickListener implements View.OnClickListener {
    public final SettingActivity this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this.this$0.getContextOrThrow());
        confirmDialog.setBodyText(this.this$0.getContextOrThrow().getString(R.string.alert_logout_message));
        confirmDialog.show();
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public final void onDismiss(DialogInterface dialogInterface) {
                // The field is read at dismissal time, so the dialog has to set it before
                // dismissing; any other value leaves the session as it is.
                if (confirmDialog.pendingResult == -1) {
                    LogoutClickListener.this.this$0.logout();
                }
            }
        });
    }

    public LogoutClickListener(SettingActivity settingActivity) {
        this.this$0 = settingActivity;
    }
}
