/*
 * Handles SettingLayout's connection-check button. When offline, it replaces the layout's alert
 * dialog with a non-cancelable message saying the connection is lost. When online, it opens the
 * temporary upload dialog unless the layout's isForDealyProgress check is true.
 */
package app.layout.actions;

import android.app.Dialog;
import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.layout.SettingLayout;

import app.common.AppUtils;
import app.dialog.MessageDialog;

public final class SettingConnectionCheckClickListener implements View.OnClickListener {
    public final SettingLayout layout;

    public SettingConnectionCheckClickListener(SettingLayout settingLayout) {
        this.layout = settingLayout;
    }

    @Override
    public final void onClick(View view) {
        // Resets the layout's sync recursion counter on every click, so each check starts counting
        // from zero.
        this.layout.mTemporaryNetSyncRecursionCount = 0;
        // Locks on the layout so this check-and-replace of mAlertDialog does not interleave with
        // other code that synchronizes on the same layout.
        synchronized (this.layout) {
            if (!AppUtils.isNetworkConnected(this.layout.getMContext())) {
                // Dismisses any earlier alert first, so only one stays on screen.
                Dialog dialog = this.layout.mAlertDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                SettingLayout settingLayout = this.layout;
                MessageDialog messageDialog = new MessageDialog(settingLayout.getMContext());
                settingLayout.mAlertDialog = messageDialog;
                messageDialog.setMessage(this.layout.getMContext().getString(R.string.alert_connection_is_lost));
                String str = "mAlertDialog";
                Dialog dialog2 = this.layout.mAlertDialog;
                if (dialog2 != null) {
                    // Not cancelable, so back or an outside touch does not close it; the no-op
                    // listener means closing it triggers nothing further.
                    dialog2.setCancelable(false);
                    Dialog dialog3 = this.layout.mAlertDialog;
                    if (dialog3 != null) {
                        dialog3.setOnDismissListener(NoOpDismissListener.INSTANCE);
                        Dialog dialog4 = this.layout.mAlertDialog;
                        if (dialog4 != null) {
                            dialog4.show();
                            return;
                        }
                    }
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(str);
                throw null;
            } else if (!this.layout.isForDealyProgress()) {
                this.layout.showTempUploadDialog(false);
            }
        }
    }
}
