package app.dialog

import android.content.DialogInterface
import app.ui.handlers.PenActivity

// Dismisses the download dialog unless its host activity is already finishing.
class DismissHandler(private val dialog: DownloadDialog) :
    DialogInterface.OnDismissListener {
    /**
     * The DialogInterface argument is ignored; the wrapped DownloadDialog is the one closed. For
     * hosts other than PenActivity, it is closed only while showing.
     */
    override fun onDismiss(dialog_: DialogInterface) {
        if (dialog.hostContext is PenActivity) {
            if (!(dialog.hostContext as PenActivity).isFinishing) {
                dialog.dismiss()
            }
        } else if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
