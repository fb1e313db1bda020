/*
 * Click handler that builds a new submit-cancel confirm dialog on the note activity for every
 * click and shows it unless the activity is finishing. On dismiss it reads pendingResult: 1
 * dismisses the held dialog, -1 cancels the submit, and other values do nothing.
 */
package app.ui.handlers

import android.view.View

import com.wellatro.cms.thinkingmeme.activity.NoteActivity

import app.dialog.ConfirmDialog

class NoteDialogClickListener(private val noteActivity: NoteActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        noteActivity.mSubmitCancelDialog = NoteActivity.createSubmitCancelDialog(noteActivity)

        noteActivity.submitCancelDialog.setOnDismissListener { dialog ->
            val pendingResult = (dialog as ConfirmDialog).pendingResult
            if (pendingResult == 1) {
                if (noteActivity.mSubmitCancelDialog != null) {
                    noteActivity.submitCancelDialog.dismiss()
                }
            } else if (pendingResult == -1) {
                noteActivity.cancelSubmit()
            }
        }

        if (!noteActivity.isFinishing) {
            noteActivity.submitCancelDialog.show()
        }
    }
}
