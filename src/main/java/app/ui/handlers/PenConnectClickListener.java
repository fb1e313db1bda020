/*
 * On click, checks the pen client held in AppGlobals. If a pen is connected, the note activity
 * switches to mode 5; otherwise an alert shows the smart_pen_connect_message string with an empty
 * second argument.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.nasdk.PenClientCtrl;

import app.core.AppGlobals;

public final class PenConnectClickListener implements View.OnClickListener {
    public final NoteActivity activity;

    public PenConnectClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PenClientCtrl ctrl = AppGlobals.getPenClientCtrl(activity.getContextOrThrow());

        if (ctrl.isConnected()) {
            activity.setMode(5);
        } else {
            String message = activity.getString(R.string.smart_pen_connect_message);
            activity.showAlertDialog(message, "");
        }
    }
}
