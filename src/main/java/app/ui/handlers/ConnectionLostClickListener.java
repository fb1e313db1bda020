/*
 * Checks network connectivity when the note screen's button is clicked. When offline, it dismisses
 * any alert the activity already shows and replaces it with a connection-lost message whose
 * dismissal finishes the activity. When online, it shows the activity's submit-completed dialog.
 * The activity's mAlertDialog field holds the current dialog, so the old one is dismissed before
 * the field is overwritten.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

import app.common.AppUtils;
import app.dialog.MessageDialog;

public final class ConnectionLostClickListener implements View.OnClickListener {
    public final NoteActivity activity;

    @Override
    public final void onClick(View view) {
        if (!AppUtils.isNetworkConnected(this.activity)) {
            NoteActivity noteActivity = this.activity;
            // Dismissing the previous dialog first keeps an earlier alert from staying on screen
            // after the field points at the new one.
            if (noteActivity.mAlertDialog != null) {
                NoteActivity.getAlertDialog(noteActivity).dismiss();
            }
            NoteActivity dialogOwner = this.activity;
            dialogOwner.mAlertDialog = new MessageDialog(dialogOwner);
            NoteActivity.getAlertDialog(this.activity).setMessage(this.activity.getString(R.string.alert_connection_is_lost));
            // Together with the dismiss listener below, closing this message is what ends the
            // activity.
            NoteActivity.getAlertDialog(this.activity).setCancelable(false);
            NoteActivity.getAlertDialog(this.activity).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    ConnectionLostClickListener.this.activity.finish();
                }
            });
            // The dialog is not shown on an activity that is already finishing, since its window
            // may be going away.
            if (!this.activity.isFinishing()) {
                NoteActivity.getAlertDialog(this.activity).show();
            }
        } else {
            NoteActivity connectedActivity = this.activity;
            int defaultPageIndex = NoteActivity.DEFAULT_PAGE_INDEX;
            connectedActivity.showSubmitCompletedDialog();
        }
    }

    public ConnectionLostClickListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }
}
