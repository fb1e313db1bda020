/*
 * When the dialog it is attached to is dismissed, opens the system location settings screen from
 * the PenActivity, however the dialog was closed.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;

public final class LocationSettingsDismissListener implements DialogInterface.OnDismissListener {
    public final PenActivity activity;

    public LocationSettingsDismissListener(PenActivity penActivity) {
        this.activity = penActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
