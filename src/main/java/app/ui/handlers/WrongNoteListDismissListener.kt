/*
 * Handles the dismissal of the wrong-note list's confirm dialog. A pending result of -1 opens the
 * activity's submit dialog, while 1 or any other value leaves everything unchanged. The cast
 * requires a ConfirmDialog.
 */
package app.ui.handlers

import android.content.DialogInterface
import com.wellatro.cms.thinkingmeme.activity.WrongNoteListActivity
import app.dialog.ConfirmDialog

/**
 * 확인 다이얼로그 결과 처리
 */
class WrongNoteListDismissListener (
    private val activity: WrongNoteListActivity
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {

        val dialog = di as ConfirmDialog
        val result = dialog.pendingResult
        if (1 == result) {
            // 아무일도 하지 않기
        } else if (-1 == result) {
            WrongNoteListActivity.showSubmitDialog(activity)
        }
    }
}
