/*
 * Rolls back the submission of the activity's current page. A rollback request runs on the
 * activity's dispatcher. On an "OK" reply, the page's lesson component is reset to unsubmitted,
 * saved, and its stored page data folder is deleted. The caller's scope then awaits the result
 * string. It reinitialises the current flag page for the current notebook on success, or shows a
 * failure alert with the returned text otherwise. Progress is hidden in both cases.
 */
package app.ui.handlers

import app.sync.Synchronizer
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseSubmitDataRollback
import app.common.AppUtils
import app.storage.StoragePaths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class NoteSummerCancelCoroutine (
    private val activity: NoteActivitySummer2022
){
    /**
     * Suspends until the rollback finishes, so the UI steps after the await run in the caller's
     * scope and not on activity.dispatcher.
     */
    suspend operator fun invoke(scope: CoroutineScope) {

        val waitRollback = scope.async(activity.dispatcher) {

            // Ends as "OK", the server's msg for a non-OK reply, or empty when there is no
            // successful response.
            var result = "OK"
            val response = Synchronizer(activity).submitDataRollback(
                activity.currentPageComponent
            )
            if (response != null && response.isSuccessful()) {
                with (response.body()!! as ResponseSubmitDataRollback) {
                    // Uppercased, so a lowercase "ok" from the server also counts as success.
                    result = this.result.uppercase()
                    if ("OK" == result) {
                        // Resets pageSubmit to the text of an empty list, "[]". The flag, date and
                        // study time are cleared so the page reads as never submitted.
                        activity.currentPageComponent.lessonComponent.pageSubmit =
                            ArrayList<String>().toString()
                        activity.currentPageComponent.lessonComponent.subSubmitYn =
                            "N"
                        activity.currentPageComponent.lessonComponent.subSubmitDate =
                            ""
                        activity.currentPageComponent.lessonComponent.pageStudyTime =
                            ""
                        // Saves the reset component before its page data folder is removed.
                        activity.setComponentAttrBlocking(
                            activity.currentPageComponent
                        )
                        AppUtils.deleteRecursively(
                            StoragePaths.getPageDataPath(
                                activity, activity.currentPageComponent
                            )
                        )
                    } else {
                        result = this.msg
                    }
                }
            } else {
                result = ""
            }
            result
        }

        val result = waitRollback.await()
        if ("OK" == result) {
            val noteBookId = activity.currentNoteBookId
            activity.initCurrentFlagPageSummer2022(noteBookId)
        } else {
            // The alert shows the server message, or an empty detail when the request itself
            // failed.
            val message = activity.getString(R.string.alert_cancel_failed)
            activity.showAlertDialog(message, result)
        }
        activity.hideProgress()
    }
}
