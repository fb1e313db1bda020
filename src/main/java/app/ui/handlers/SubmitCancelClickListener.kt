/*
 * Handles a click by replacing any open cancel-confirmation dialog on the activity with a new
 * non-cancelable yes/no ConfirmDialog, then acts on the choice when that dialog is dismissed. The
 * dismiss listener reads pendingResult: 1 only dismisses the dialog again, while -1 either shows a
 * connection-lost message when there is no network or shows progress and launches
 * NoteSummerCancelCoroutine on the activity's mainScope. Both dialogs are kept in activity fields,
 * so a later click can dismiss the earlier ones.
 */
package app.ui.handlers

import android.content.DialogInterface
import android.view.View
import app.common.AppUtils
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022
import kotlinx.coroutines.launch

class SubmitCancelClickListener(val activity: NoteActivitySummer2022) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity
        // Dismissing the previous dialog first keeps repeated clicks from stacking confirmation
        // dialogs.
        if (activity.mSubmitCancelDialog != null) {
            activity.mSubmitCancelDialog!!.dismiss()
        }
        activity.mSubmitCancelDialog = ConfirmDialog(activity)
        activity.mSubmitCancelDialog!!.setCancelable(false)
        activity.mSubmitCancelDialog!!.setBodyText(activity.getString(R.string.alert_submit_cancel))
        activity.mSubmitCancelDialog!!.showLeftButton(activity.getString(R.string.button_no))
        activity.mSubmitCancelDialog!!.showRightButton(activity.getString(R.string.button_yes))
        activity.mSubmitCancelDialog = activity.mSubmitCancelDialog!!
        activity.mSubmitCancelDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialogInterface: DialogInterface) {
                // The cast relies on this listener being attached only to the ConfirmDialog built
                // above; any value other than 1 or -1 does nothing.
                val mResult = (dialogInterface as ConfirmDialog).pendingResult
                if (mResult == 1) {
                    if (activity.mSubmitCancelDialog != null) {
                        activity.mSubmitCancelDialog!!.dismiss()
                    }
                } else if (mResult == -1) {
                    if (!AppUtils.isNetworkConnected(activity)) {
                        if (activity.mAlertDialog != null) {
                            activity.mAlertDialog!!.dismiss()
                        }
                        activity.mAlertDialog = MessageDialog(activity)
                        activity.mAlertDialog!!.setBodyHtml(activity.getString(R.string.alert_connection_is_lost))
                        activity.mAlertDialog!!.setCancelable(false)
                        // SummerDismissListener decides what happens after the user closes the
                        // connection-lost message.
                        activity.mAlertDialog!!.setOnDismissListener(SummerDismissListener(activity))
                        // The dialog is not shown on a finishing activity, whose window is going
                        // away.
                        if (!activity.isFinishing) {
                            activity.mAlertDialog!!.show()
                        }
                    } else {
                        val message = activity.getString(R.string.submit_note_cancel_ing)
                        activity.showProgress(message)
                        // The coroutine runs in the activity's mainScope, so it lives only as long
                        // as that scope.
                        activity.mainScope.launch { NoteSummerCancelCoroutine(activity)(this) }
                    }
                }
            }
        })
        if (!activity.isFinishing()) {
            activity.mSubmitCancelDialog!!.show()
        }
    }

}
