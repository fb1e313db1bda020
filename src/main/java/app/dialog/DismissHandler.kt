package app.dialog

import android.content.DialogInterface
import app.ui.handlers.CommonActivity

// Dismisses the download dialog unless its host activity is already finishing.
class DismissHandler(private val dialog: DownloadDialog) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog_: DialogInterface) {
        if (dialog.hostContext is CommonActivity) {
            if (!(dialog.hostContext as CommonActivity).isFinishing) {
                dialog.dismiss()
            }
        } else if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
