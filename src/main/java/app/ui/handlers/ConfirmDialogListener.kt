/*
 * Each click builds a new dialog with createSubmitCancelDialog, stores it in the activity's field,
 * attaches a dismiss listener that reads the dialog's extraValue, and then shows it.
 */
package app.ui.handlers

import android.content.DialogInterface
import android.view.View
import com.wellatro.cms.thinkingmeme.activity.NoteActivity
import app.dialog.ConfirmDialog

class ConfirmDialogListener(private val activity: NoteActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.mSubmitCancelDialog = NoteActivity.createSubmitCancelDialog(activity)

        NoteActivity.getSubmitCancelDialog(activity).setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                val result = (dialog as ConfirmDialog).extraValue
                // An extraValue of 1 dismisses the stored dialog, -1 calls cancelSubmit, and any
                // other value does nothing.
                if (result == 1) {
                    if (activity.mSubmitCancelDialog != null) {
                        NoteActivity.getSubmitCancelDialog(activity).dismiss()
                    }
                } else if (result == -1) {
                    NoteActivity.cancelSubmit(activity)
                }
            }
        })

        // Showing is skipped while the activity is finishing, so no dialog is opened on a closing
        // window.
        if (!activity.isFinishing) {
            NoteActivity.getSubmitCancelDialog(activity).show()
        }
    }
}
