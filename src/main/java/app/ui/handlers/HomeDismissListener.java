/*
 * On each dialog dismissal, reloads the home activity's data first and then clears the shared
 * AppGlobals.qrCode collection.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import app.core.AppGlobals;

import com.wellatro.cms.thinkingmeme.activity.HomeActivity;

public final class HomeDismissListener implements DialogInterface.OnDismissListener {

    public final HomeActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.refreshData();
        AppGlobals.qrCode.clear();
    }

    public HomeDismissListener(HomeActivity activity) {
        this.activity = activity;
    }
}
