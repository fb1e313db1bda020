/*
 * Handles the close of a content download dialog. When the download finished and its pen XML
 * loads, it resolves a note and page id and looks up the assignment for them. It then shows a
 * blocking alert, shows a message that the note has no problem, or launches submission work. That
 * work reads lesson ids from the local database, fetches a server string, posts a content form and
 * syncs study data on the background dispatcher. Back on uiScope it either starts the target
 * intent or returns to the splash screen, and most exit paths end by dismissing the activity's
 * progress indicator.
 */
package app.ui.handlers

import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import app.common.AppLogger
import app.core.AppGlobals
import app.core.AssignmentRepository
import app.core.PreferenceStore
import app.dialog.DownloadDialog
import app.dialog.MessageDialog
import app.lesson.LessonContent
import app.sync.Synchronizer
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.SplashActivity
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseContentFormSend
import com.wellatro.cms.thinkingmeme.model.ItemUserLevelData
import com.meltenix.dravevel.pen.sample.android.utils.PenUtils
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Runs once the content download dialog closes: loads the downloaded pen data, then either
 * warns about the assignment, prepares the submission and opens the target screen, or
 * falls back to the splash screen.
 */
class DownloadDismissListener(
    val activity: PenActivity,
    val bookcodeId: Int,
    val pageNumber: Int,
    val sectionId: Int,
    val ownerId: Int,
    val targetIntent: AtomicReference<Intent?>
) : DialogInterface.OnDismissListener {
    /**
     * Wraps a plain, possibly null Intent in a fresh AtomicReference. The success path later calls
     * get()!! on it, so a null intent only matters if that path is reached.
     */
    constructor(activity: PenActivity, bookcodeId: Int, pageNumber: Int, sectionId: Int, ownerId: Int, targetIntent: Intent?) :
            this(activity, bookcodeId, pageNumber, sectionId, ownerId, AtomicReference(targetIntent))

    /**
     * The listener must be attached to a DownloadDialog. The cast sits outside the try block, so
     * any other dialog type throws ClassCastException here.
     */
    override fun onDismiss(d: DialogInterface) {
        val downloadDialog: DownloadDialog = d as DownloadDialog
        // An unfinished download does nothing but dismiss the progress indicator, at the last else
        // branch.
        if (downloadDialog.allDone) {
            // The lock covers only the synchronous part of this method. The coroutine launched
            // below returns immediately, so its background work and UI follow-up run after the
            // lock is released.
            synchronized(activity) {
                try {
                    // A false result from loadXml sends the user to the splash screen with a
                    // failure toast. An exception anywhere inside is caught by the outer catch,
                    // which only dismisses progress.
                    if (PenUtils.loadXml(
                            downloadDialog.extractedContentFiles,
                            downloadDialog.projectFilePath
                        )
                    ) {
                        // The dialog's retryCount and retryLimit are used as the note and page ids
                        // for the assignment lookup.
                        var downloadCompletedNoteId: Int = downloadDialog.retryCount
                        var downloadCompletedPageId: Int = downloadDialog.retryLimit
                        // Both values must be non-zero to be used. For example, retryCount 12 with
                        // retryLimit 0 falls back to the constructor's bookcodeId and pageNumber.
                        if (downloadCompletedNoteId != 0 && downloadCompletedPageId != 0) {
                            AppLogger.logInfo(
                                "downloadCompleted 신규 로직으로 진행 " + java.lang.StringBuilder(
                                    "downloadCompletedNoteId :  "
                                ).append(downloadCompletedNoteId).append(
                                    " downloadCompletedPageId:  "
                                ).append(downloadCompletedPageId).toString()
                            )
                        } else {
                            AppLogger.logInfo("downloadCompleted 예전 로직으로 진행 : ")
                            downloadCompletedNoteId = bookcodeId
                            downloadCompletedPageId = pageNumber
                        }
                        val assignment: String? =
                            AssignmentRepository.getInstance()
                                .findAssignment(downloadCompletedNoteId, downloadCompletedPageId)
                        val assignmentValue: String =
                            AssignmentRepository.getInstance()
                                .findAssignmentValue(downloadCompletedNoteId, downloadCompletedPageId)
                        // A non-empty assignment value that the activity does not restrict stops
                        // the flow here. A non-cancelable alert replaces any existing alert
                        // dialog, and the method returns without launching the submission work.
                        if (assignmentValue.length > 0 && !activity.isRestricted(assignmentValue)) {
                            activity.dismissProgress()
                            // The confirmProblemDialog field is null-checked before calling the
                            // confirmDialog() accessor.
                            if (activity.confirmProblemDialog != null && activity.confirmDialog().isShowing()) {
                                activity.confirmDialog().dismiss()
                            }
                            if (activity.alertDialog != null) {
                                activity.getAlertDialog().dismiss()
                            }
                            activity.alertDialog =
                                MessageDialog(activity)
                            activity.getAlertDialog().setCancelable(false)
                            activity.getAlertDialog().setMessage(activity.getString(R.string.alert_011_message))
                            activity.getAlertDialog().show()
                            return
                        }
                        // If findAssignment returned null, the !! throws and the outer catch
                        // dismisses progress. An empty assignment or empty value goes to the "not
                        // a problem" message branch instead.
                        if (assignment!!.length > 0 &&
                            assignmentValue.length > 0
                        ) {
                            activity.uiScope.launch {
                                // All network and database work runs on the background dispatcher.
                                // The block's result is the report path string: empty means
                                // failure, non-empty means the form was accepted.
                                val deferred = async(activity.backgroundDispatcher) {
                                    var reportspath = ""
                                    val user_id: String = AppGlobals.user.getUser_id()
                                    val levelData: ItemUserLevelData = AppGlobals.userLevelData
                                    val sem_id: String = levelData.getSem_id().toString()
                                    val lv_cd: String = levelData.getLv_cd()
                                    // The pen code joins sectionId, ownerId and bookcodeId with
                                    // underscores, for example 3, 27 and 610 give "3_27_610". It
                                    // uses the constructor's bookcodeId even when the dialog
                                    // supplied a different note id.
                                    val pen_code: String =
                                        sectionId.toString() + "_" + ownerId + "_" + bookcodeId
                                    val lessonContentList: List<LessonContent> =
                                        activity.appDatabase.entityDao()
                                            .findLessonContentsByPen(
                                                user_id,
                                                sem_id,
                                                lv_cd,
                                                assignment,
                                                pen_code,
                                            )
                                    var g_seq: Long = 0
                                    var com_id: Long = 0
                                    // Only the last matching lesson content's ids survive the
                                    // loop. An empty list leaves both at 0, so "0" is sent to the
                                    // server and the later sync is skipped.
                                    for (lessonContent: LessonContent in lessonContentList) {
                                        g_seq = lessonContent.g_seq
                                        com_id = lessonContent.com_id
                                    }
                                    // Suspends this coroutine for 500 ms without blocking a
                                    // thread, before and after the server string request.
                                    delay(500)
                                    val stdInfo: String = activity.callServerApiForString(
                                        AppGlobals.userLevelData.getLv_cd(),
                                        AppGlobals.userLevelData.getSem_id().toString(),
                                        assignment,
                                        g_seq.toString()
                                    )
                                    delay(500)
                                    if (activity.isRestricted(assignmentValue)) {
                                        if (stdInfo.length > 0) {
                                            // The form is skipped only when the assignment is "c"
                                            // and the boolean preference is true. In that case
                                            // reportspath stays empty, so the flow ends in the
                                            // failure branch even if the sync succeeds.
                                            if (assignment != "c" ||
                                                !PreferenceStore.getInstance(
                                                    activity.getContextOrThrow()
                                                ).getBoolean("SUMMER_2022", false)
                                            ) {
//                                    여기서 contentFormSend 호출
                                                val response: Response<ResponseContentFormSend>? =
                                                    activity.callServerApi(
                                                        assignment,
                                                        stdInfo,
                                                        g_seq.toString()
                                                    )
                                                if (null != response) {
                                                    try {
                                                        if (response.isSuccessful()) {
                                                            // A null body throws here and is caught below. That
                                                            // logs the error and leaves reportspath empty.
                                                            val body: ResponseContentFormSend = response.body()!!
                                                            // The comparison ignores case by upper-casing first,
                                                            // so a result of "ok" also counts as success. Only
                                                            // then does reportspath become the server string.
                                                            if ("OK" == body.getResult().uppercase(Locale.getDefault())) {
                                                                AppLogger.logInfo("contentFormSend 전송 완료")
                                                                reportspath = stdInfo
                                                            }
                                                        }
                                                    } catch (e: Exception) {
                                                        AppLogger.logUserInfo("form error :$e")
                                                    }
                                                }
                                            }
                                            // The sync can only clear reportspath, never set it.
                                            // Exceptions from constructing or running the
                                            // Synchronizer are swallowed, so the value from the
                                            // form step stands.
                                            try {
                                                val synchronizer: Synchronizer =
                                                    Synchronizer(activity.getContextOrThrow())
                                                // Sync runs only when both ids from the database are
                                                // positive and the assignment value is non-empty.
                                                if ((g_seq > 0) && (com_id > 0) &&
                                                    assignmentValue.length > 0
                                                ) {
                                                    if (!synchronizer.syncStudyData(
                                                            g_seq.toString(),
                                                            com_id.toString(),
                                                            assignmentValue
                                                        )
                                                    ) {
                                                        reportspath = ""
                                                    }
                                                }
                                            } catch (e: java.lang.Exception) {
                                            }
                                        }
                                    }
                                    reportspath
                                }
                                // Resumes on uiScope once the background work returns its path.
                                val path = deferred.await()
                                if (activity.confirmProblemDialog != null &&
                                    activity.confirmDialog().isShowing()
                                ) {
                                    activity.confirmDialog().dismiss()
                                }
                                // Navigation needs both a restricted value and a non-empty path. A
                                // non-empty path with an unrestricted value falls through to the
                                // else branch. It shows nothing, and only progress is dismissed.
                                if (activity.isRestricted(assignmentValue) &&
                                    path.length > 0
                                ) {
                                    if (activity.alertDialog != null) {
                                        activity.getAlertDialog().dismiss()
                                    }
                                    // The extras are written into the shared target intent before
                                    // it is started. FLAG_ACTIVITY_CLEAR_TOP reuses an existing
                                    // instance of that activity if it is on the back stack.
                                    targetIntent.get()!!.putExtra(
                                        "sectionId",
                                        sectionId
                                    )
                                    targetIntent.get()!!.putExtra("ownerId", ownerId)
                                    targetIntent.get()!!.putExtra(
                                        "bookcodeId",
                                        bookcodeId
                                    )
                                    targetIntent.get()!!.putExtra("page_number", pageNumber)
                                    targetIntent.get()!!.putExtra(
                                        "start_mode",
                                        "start_mode_smart_pen"
                                    )
                                    targetIntent.get()!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    activity.startActivity(targetIntent.get())
                                } else {
                                    // An empty path means the form was not accepted, was skipped
                                    // or the sync failed. The download dialog is reset and the
                                    // splash screen is started, and any exception there is
                                    // ignored.
                                    if (path.isEmpty()) {
                                        try {
                                            Toast.makeText(
                                                activity.getContextOrThrow(), activity.getContextOrThrow()
                                                    .getString(
                                                        R.string.content_preparation_failure_message
                                                    ), Toast.LENGTH_SHORT
                                            ).show()
                                            activity.getContentDownloadDialog().reset()
                                            val startIntent: Intent = Intent()
                                            startIntent.setClass(
                                                activity.getContextOrThrow(),
                                                SplashActivity::class.java
                                            )
                                            startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            activity.getContextOrThrow().startActivity(startIntent)
                                        } catch (exception: java.lang.Exception) {
                                        }
                                    }
                                }
                                // Runs after either outcome, but only if nothing above threw
                                // inside the coroutine.
                                activity.dismissProgress()
                            }
                        } else {
                            if (activity.confirmProblemDialog != null && activity.confirmDialog().isShowing()) {
                                activity.confirmDialog().dismiss()
                            }
                            // A new non-cancelable message dialog replaces the previous one. It is
                            // created even when the activity is finishing, but shown only if it is
                            // not.
                            activity.confirmProblemDialog =
                                MessageDialog(activity)
                            activity.confirmDialog().setCancelable(false)
                            activity.confirmDialog().setMessage(activity.getString(R.string.submit_note_not_problem))
                            activity.confirmDialog().setButtonText(activity.getString(R.string.button_confirm))
                            if (!activity.isFinishing) {
                                activity.confirmDialog().show()
                            }
                            activity.dismissProgress()
                        }
                    } else {
                        try {
                            Toast.makeText(
                                activity.getContextOrThrow(), activity.getContextOrThrow()
                                    .getString(
                                        R.string.content_preparation_failure_message
                                    ), Toast.LENGTH_SHORT
                            ).show()
                            // Resets the download dialog before restarting from the splash screen,
                            // mirroring the empty-path failure branch in the coroutine.
                            activity.getContentDownloadDialog().reset()
                            val startIntent: Intent = Intent()
                            startIntent.setClass(
                                activity.getContextOrThrow(),
                                SplashActivity::class.java
                            )
                            startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            activity.getContextOrThrow().startActivity(startIntent)
                            // Sits inside the try, so an exception in the toast or navigation
                            // skips this dismissal.
                            activity.dismissProgress()
                        } catch (exception: java.lang.Exception) {
                        }
                    }
                } catch (exception: java.lang.Exception) {
                    activity.dismissProgress()
                }
            }
        } else {
            activity.dismissProgress()
        }
    }

}
