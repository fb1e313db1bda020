/*
 * Shows alert and confirm dialogs, with at most one of each kind open at a time. Each call
 * dismisses the last dialog of its kind, builds a new one, attaches the caller's actions through a
 * dismiss listener, and shows it unless the Activity is finishing. The context is cast to
 * Activity, so it must be one.
 */
package app.common

import android.app.Activity
import android.content.Context

import app.dialog.ConfirmDialog
import app.dialog.MessageDialog

class CameraHelper(private val context: Context) {
    /**
     * Remembers the last dialog shown so the next call can dismiss it.
     */
    private var alertDialog: MessageDialog? = null
    private var confirmDialog: ConfirmDialog? = null

    inner class AlertDialogHelper {
        fun showAlert(
            message: String,
            subMessage: String = "",
            action: () -> Unit = {}
        ) {
            // dismiss previous alert => to prevent multiple call
            alertDialog?.dismiss()

            // logic show new alert dialog
            alertDialog = MessageDialog(context).apply {
                setMessage(message)
                setCancelable(false)

                // The default empty subMessage leaves the sub-message unset.
                if (subMessage.isNotEmpty())
                    setSubMessage(subMessage)

                setOnDismissListener(DismissCallbackListener(action))

                // The cast throws if the context is not an Activity. A finishing Activity still
                // gets the dialog built and stored, but it is never shown.
                if (!(this@CameraHelper.context as Activity).isFinishing)
                    show()
            }
        }
    }

    inner class ConfirmDialogHelper {
        fun showConfirm(
            message: String,
            btnLeft: String = "",
            btnRight: String = "",
            leftAction: () -> Unit = {},
            rightAction: () -> Unit = {}
        ) {
            // dismiss previous confirm dialog => if call multiple confirm
            confirmDialog?.dismiss()

            // logic show new confirm dialog
            confirmDialog = ConfirmDialog(context).apply {
                setCancelable(false)
                setBodyText(message)

                // Each button is added only when it has a non-empty label, so the defaults show
                // neither button.
                if (btnLeft.isNotEmpty())
                    showLeftButton(btnLeft)

                if (btnRight.isNotEmpty())
                    showRightButton(btnRight)

                // The handler receives the dialog itself along with both actions.
                setOnDismissListener(DialogDismissHandler(this, leftAction, rightAction))

                if (!(this@CameraHelper.context as Activity).isFinishing)
                    show()
            }
        }
    }
}
