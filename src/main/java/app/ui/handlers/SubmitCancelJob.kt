/*
 * Rolls back the submission of the current page. On the activity's I/O dispatcher it asks
 * Synchronizer to roll the page back. On an OK answer it clears the page's submit data, reruns
 * runPageSubmit and deletes the page's stored submit files. Afterwards it returns the activity to
 * its save stage on success, or shows a cancel-failed alert with the message, then hides the
 * progress.
 */
package app.ui.handlers

import app.common.AppUtils
import app.storage.StoragePaths
import app.sync.Synchronizer
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.NoteActivity
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseSubmitDataRollback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.Locale

class SubmitCancelJob(private val scope: CoroutineScope, private val activity: NoteActivity) {

    /**
     * Cancels the submission of the current page.
     */
    suspend fun run() {
        val apiResult = scope.async(activity.ioDispatcher) {
            var apiResult = "OK"
            val sync = Synchronizer(activity.getActivityContext())
            val apiResponse = sync
                .submitDataRollback(
                    activity.currentPageComponent
                )

            // A failed or missing response yields an empty message, so the alert then has no
            // detail text.
            if (apiResponse != null && apiResponse.isSuccessful) {
                val apiResult2 = apiResponse.body() as ResponseSubmitDataRollback?
                val result = apiResult2!!.result.uppercase(Locale.getDefault())
                if ("OK" == result) {
                    // 서브젝트 제출은 롤백하여 삭제.
                    val submitInfo = ArrayList<Any>()
                    // An empty ArrayList turns into the string "[]", which becomes the page's
                    // submit record, along with flag "N" and a blank date and study time.
                    activity.currentPageComponent.getLessonComponent().setPageSubmit(
                        submitInfo.toString()
                    )
                    activity.currentPageComponent.getLessonComponent().setSubSubmitYn("N")
                    activity.currentPageComponent.getLessonComponent().setSubSubmitDate("")
                    activity.currentPageComponent.getLessonComponent().setPageStudyTime("")
                    activity.runPageSubmit(activity.currentPageComponent)

                    val submitPath = StoragePaths.getSubmitPath(activity, activity.currentPageComponent)
                    AppUtils.deleteRecursively(submitPath)
                } else {
                    apiResult = apiResult2.msg
                }
            } else {
                apiResult = ""
            }
            return@async apiResult
        }.await()

        if ("OK" == apiResult) {
            activity.setMode(activity.getSaveStage())
        } else {
            NoteActivity.showAlertDialog(activity, activity.getString(R.string.alert_cancel_failed), apiResult)
        }
        // run() is suspend and awaits the rollback first, so the progress is hidden only after
        // either outcome is handled.
        activity.hideProgress()
    }
}
