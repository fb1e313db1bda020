/*
 * Handles the dismissal of the project list's confirm dialog. A pending result of -1 opens the
 * activity's submit dialog, while 1 or any other value does nothing. The dismissed dialog must be
 * a ConfirmDialog.
 */
package app.ui.handlers

import android.content.DialogInterface
import com.wellatro.cms.thinkingmeme.activity.ProjectListActivity
import app.dialog.ConfirmDialog

/**
 * 확인 다이얼로그 결과 처리
 */
class ProjectListDismissListener (
    private val activity: ProjectListActivity
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {

        (di as ConfirmDialog).pendingResult.let {
            if (1 == it) {
                // 아무일도 하지 않기
            } else if (-1 == it) {
                ProjectListActivity.showSubmitDialog(activity)
            }
        }
    }
}
