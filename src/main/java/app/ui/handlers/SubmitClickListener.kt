/*
 * Handles the note screen's submit button. When online, it submits the current page component on a
 * background dispatcher and, depending on the reply, shows a short message and hides or restores
 * the math menu and the completion button. When offline, it shows a blocking connection-lost
 * message, and closing that message finishes the activity.
 */
package app.ui.handlers

import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import app.common.AppUtils
import app.dialog.MessageDialog
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022
import com.wellatro.cms.thinkingmeme.ui.DelayButton
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SubmitClickListener(
    private val activity: NoteActivitySummer2022
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            if (AppUtils.isNetworkConnected(activity)) {
                // Progress is shown before the launch, and the coroutine below hides it when it
                // ends.
                showProgress(getString(R.string.guide_submit_completed_ing))
                // The component is stored on the activity at click time, and the background call
                // reads it back from there.
                mSubmitComponent = currentPageComponent
                mainScope.launch {
                    // The blocking submit runs on the background dispatcher, while the launched
                    // coroutine stays on mainScope to update views.
                    val tempResult = async(backgroundDispatcher) {
                        getSubmitTitleBlocking(mSubmitComponent)
                    }
                    try {
                        // Only the exact string OK counts as success, and any other value takes
                        // the failure branch.
                        if (tempResult.await() == "OK") {
                            showMessageDelayed("완료되었습니다.")
                            findViewById<LinearLayout>(R.id.math_menu_layout).visibility =
                                View.GONE
                            findViewById<DelayButton>(R.id.button_math_completed).visibility =
                                View.GONE
                        } else {
                            showMessageDelayed("요청에 실패하였습니다.")
                            findViewById<LinearLayout>(R.id.math_menu_layout).visibility =
                                View.VISIBLE
                            findViewById<DelayButton>(R.id.button_math_completed).visibility =
                                View.VISIBLE
                        }
                    } catch (_: Exception) {
                    }
                    // Placed after the try, so progress is hidden whether the reply succeeded,
                    // failed or threw.
                    hideProgress()
                }
            } else {
                // Offline: same handling as the load path, where a non-cancelable message finishes
                // the activity when dismissed.
                if (mAlertDialog != null) mAlertDialog?.dismiss()
                mAlertDialog = MessageDialog(activity)
                mAlertDialog?.setMessage(getString(R.string.alert_connection_is_lost))
                mAlertDialog?.setCancelable(false)
                mAlertDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(dialog: DialogInterface) {
                        finish()
                    }
                })
                if (!isFinishing) mAlertDialog?.show()
            }
        }
    }
}
