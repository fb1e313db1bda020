/*
 * Makes a mode change depend on the smart pen connection. When the shared pen client reports a
 * connection, the activity switches to mode 5. Otherwise it shows an alert with the pen connect
 * message and an empty second argument, and the mode stays unchanged.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.wellatro.nasdk.PenClientCtrl;

import app.core.AppGlobals;
import kotlin.jvm.internal.Intrinsics;

public final class PenConnectClick implements View.OnClickListener {
    public final NoteActivitySummer2022 activity;

    public PenConnectClick(NoteActivitySummer2022 NoteActivitySummer2022) {
        this.activity = NoteActivitySummer2022;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The client is fetched from AppGlobals on each tap, so the connection state is always
        // read fresh. A null client makes the not-null check throw before either branch runs.
        PenClientCtrl penClient = AppGlobals.getPenClient(this.activity.getContext());
        Intrinsics.checkNotNullExpressionValue(penClient, "Const.getPenClientCtrl(mContext)");
        if (penClient.isConnected()) {
            this.activity.setMode(5);
            return;
        }
        NoteActivitySummer2022 NoteActivitySummer2022 = this.activity;
        String string = NoteActivitySummer2022.getString(R.string.smart_pen_connect_message);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.smart_pen_connect_message)");
        NoteActivitySummer2022.showAlert(string, "");
    }
}
