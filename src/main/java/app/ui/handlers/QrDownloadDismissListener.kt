/*
 * When a download dialog opened from a QR scan closes, this listener loads the downloaded XML
 * files and fetches the scanned assignment's content from the server. It then decides whether to
 * open a page activity or show a message. onDismiss does the loading while holding the activity's
 * lock, then launches a UI-scope coroutine. That coroutine's async block does the server calls,
 * the lesson-page lookup and the study-data sync, and returns a string whose emptiness picks the
 * UI branch. The page number and intent sit in AtomicReferences so the background block can set
 * the page that the UI branch reads afterwards.
 */
package app.ui.handlers

import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.model.ItemTask
import com.meltenix.dravevel.pen.sample.android.utils.PenUtils
import app.core.AssignmentRepository
import app.core.AppGlobals
import app.core.PreferenceStore
import app.lesson.db.LessonPageDaoImpl
import app.dialog.DownloadDialog
import app.dialog.MessageDialog
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.sync.Synchronizer
import app.common.AppLogger
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 * Handles the dismissal of the content download dialog opened from a QR scan.
 */
class QrDownloadDismissListener(
    val activity: PenActivity,
    val item: ItemTask,
    val pageNumber: AtomicReference<Int?>,
    val bookCode: Int,
    val intent: AtomicReference<Intent?>,
    val sectionId: Int,
    val ownerId: Int
) : DialogInterface.OnDismissListener {
    /**
     * Wraps a plain page number and intent in new AtomicReferences, so a caller without shared
     * holders gets private ones.
     */
    constructor(activity: PenActivity, item: ItemTask, pageNumber: Int?, bookCode: Int, intent: Intent?, sectionId: Int, ownerId: Int) :
            this(activity, item, AtomicReference(pageNumber), bookCode, AtomicReference(intent), sectionId, ownerId)


    override fun onDismiss(dialog: DialogInterface) {
        // The cast requires the listener to be attached to a DownloadDialog; any other dialog
        // raises ClassCastException here.
        val dialog = dialog as DownloadDialog
        if (dialog.allDone) {
            // Other code locking on the same activity waits for this block. launch returns without
            // waiting for its coroutine, so the lock covers the XML loading and the launch, not
            // the server work.
            synchronized(activity) {
                try {
                    val success = PenUtils.loadXml(dialog.extractedContentFiles, dialog.projectFilePath)

                    if (success) {
                        activity.uiScope.launch {
                            activity.showProgress("")
                            // Server, database and sync calls run on the activity's async context;
                            // await below resumes on the UI scope with the returned string.
                            val result = async(activity.asyncContext) {
                                val comId = item.com_id
                                var assignment = ""
                                var game_seq = ""
                                try {
                                    assignment = dialog.tempPath
                                    game_seq = dialog.contentPath
                                    // The dialog's paths win only when both are non-empty. For
                                    // example, tempPath "a" with an empty contentPath falls back
                                    // to both of the item's values.
                                    if (!assignment.isEmpty() && !game_seq.isEmpty()) {
                                        AppLogger.logInfo("downloadCompleted 신규 로직으로 진행 assignment :  $assignment game_seq:  $game_seq")
                                    } else {
                                        AppLogger.logInfo("downloadCompleted 예전 로직으로 진행 : ")
                                        assignment = item.assignment
                                        game_seq = item.game_seq.toString()
                                    }
                                } catch (e: Exception) {
                                }

                                // Adds a fixed 500 ms pause before the request and another after
                                // it, one second in total.
                                delay(500)
                                val resultContents = activity.callServerApiForString(AppGlobals.userLevelData.getLv_cd(), AppGlobals.userLevelData.getSem_id().toString(), assignment, game_seq)
                                delay(500)
                                val content = resultContents
                                // For a restricted page, only becomes the result once the form has been sent successfully.
                                var sentContent = ""
                                var isSyncCancel = false
                                // An empty server response skips the page lookup and the sync, so
                                // the block returns the still-empty sentContent.
                                if (!content.isEmpty()) {
                                    val lessonPageDao = activity.appDatabase.getTemporaryDao() as LessonPageDaoImpl
                                    val lessonList = lessonPageDao.getLessonPages(AppGlobals.user.getUser_id(), AppGlobals.userLevelData.getSem_id().toString(), AppGlobals
                                            .userLevelData.getLv_cd(), game_seq, assignment)

                                    AppLogger.logInfo("QR lessonList.size   : " + lessonList.size)

                                    for (page in lessonList) {
                                        // A page number of -1 takes the first listed page's index.
                                        // So if the first page has index 12 and none match, 12 is
                                        // still used below; a null start value is not replaced.
                                        if (pageNumber.get() == -1) {
                                            pageNumber.set(page.penPageIndex.toInt())
                                        }
                                        // A page matches the scanned QR code by sub-content id; summary pages must also match the page index.
                                        val pageMatch = try {
                                            // The QR subcomid is compared with the page's subComId
                                            // as strings. A mismatch skips the page.
                                            if (AppGlobals.qrCode.subcomid == page.subComId.toString()) {
                                                // For comDiv values other than the two listed, the
                                                // subComId match is enough. For those two, the QR
                                                // pageIndex must also be non-empty, not "0", and
                                                // equal pageLp, e.g. pageIndex "3" with pageLp 3.
                                                if (page.comDiv != "총정리" && page.comDiv != "마무리") {
                                                    true
                                                } else {
                                                    AppGlobals.qrCode.pageIndex.length > 0 && AppGlobals.qrCode.pageIndex != "0"
                                                            && page.pageLp.toString() == AppGlobals.qrCode.pageIndex
                                                }
                                            } else {
                                                false
                                            }
                                        } catch (e: Exception) {
                                            // Any exception while comparing counts as a match, so
                                            // that page is processed.
                                            true
                                        }

                                        if (!pageMatch) {
                                            continue
                                        }

                                        AppLogger.logInfo("QR item.pen_page_index   : " + page.penPageIndex)
                                        // The matched page's index replaces any earlier value and
                                        // selects the assignment XML for this book.
                                        pageNumber.set(page.penPageIndex.toInt())
                                        val assignmentXml = AssignmentRepository.getInstance().getAssignmentXml(bookCode, pageNumber.get()!!)
                                        // A restricted page needs a successful form send first,
                                        // unless the assignment is "c" and the stored preference
                                        // flag is true. In that case it goes to the non-empty-XML
                                        // branch instead.
                                        if (activity.isRestricted(assignmentXml) && (assignment != "c" || !PreferenceStore.getInstance(activity.getContext()).getBoolean("SUMMER_2022", false))) {
                                            val response = activity.callServerApi(assignment, assignmentXml, item.game_seq.toString())
                                            if (response != null) {
                                                try {
                                                    if (response.isSuccessful) {
                                                        // The result is upper-cased, so "ok" and "OK" both
                                                        // count as success. Any other result leaves
                                                        // sentContent empty.
                                                        val dataSet = response.body()!!.getResult().uppercase(Locale.getDefault())
                                                        if ("OK" == dataSet) {
                                                            try {
                                                                AppLogger.logInfo("contentFormSend 전송 완료")
                                                                sentContent = content
                                                            } catch (e: Exception) {
                                                                sentContent = content
                                                                AppLogger.logUserInfo("form error :" + e)
                                                            }
                                                        }
                                                    }
                                                } catch (e: Exception) {
                                                    AppLogger.logUserInfo("form error :" + e)
                                                }
                                            }
                                        } else if (assignmentXml.isNotEmpty()) {
                                            // For a page that needs no form send, non-empty XML is
                                            // enough to accept the content; empty XML leaves the
                                            // result empty.
                                            sentContent = content
                                        }
                                        // Only the first matching page is handled; later pages are
                                        // never checked.
                                        break
                                    }
                                    try {
                                        val synchronizer = Synchronizer(activity.getContext())
                                        // The sync runs whether or not a page matched, as long as
                                        // game_seq, comId and content are all non-empty.
                                        if (!game_seq.isEmpty() && !comId.isEmpty() && !content.isEmpty()) {
                                            isSyncCancel = !synchronizer.syncStudyData(game_seq, comId, content)
                                        }
                                    } catch (e: Exception) {
                                    }

                                    if (isSyncCancel) {
                                        AppGlobals.qrCode.clear()
                                        // A failed sync returns an empty string, which sends the
                                        // UI side to the no-content toast and a new fetch.
                                        return@async ""
                                    }
                                }
                                // Clears the scanned QR state so a later scan starts fresh.
                                AppGlobals.qrCode.clear()
                                sentContent
                            }
                            // A non-empty result means the content was accepted for the matched
                            // page.
                            if (result.await().length > 0) {
                                val assignmentXml = AssignmentRepository.getInstance().getAssignmentXml(bookCode, pageNumber.get()!!)
                                // Restriction is checked again against the page number the
                                // background block left behind. A restricted page opens the passed
                                // intent; otherwise a message dialog is shown.
                                if (activity.isRestricted(assignmentXml)) {
                                    activity.alertDialog?.dismiss()
                                    intent.get()!!.putExtra("sectionId", sectionId)
                                    intent.get()!!.putExtra("ownerId", ownerId)
                                    intent.get()!!.putExtra("bookcodeId", bookCode)
                                    intent.get()!!.putExtra("page_number", pageNumber.get()!!)
                                    // With FLAG_ACTIVITY_CLEAR_TOP, an instance of the target
                                    // already in the task is reused and the activities above it
                                    // are closed.
                                    intent.get()!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    activity.startActivity(intent.get())
                                } else {
                                    activity.alertDialog?.dismiss()
                                    activity.alertDialog = MessageDialog(activity)
                                    activity.alertDialog?.setCancelable(false)
                                    activity.alertDialog?.setMessage(activity.getString(R.string.alert_011_message))
                                    // The dialog is not shown on a finishing activity.
                                    if (!activity.isFinishing) {
                                        activity.alertDialog?.show()
                                    }
                                }
                            } else {
                                try {
                                    Toast.makeText(activity.getContext(), activity.getContext().getString(R.string.message_not_content_data), Toast.LENGTH_SHORT).show()
                                    // Restarts the content download dialog so the user can fetch
                                    // again.
                                    activity.contentDownloadDialog.startFetch()
                                    AppGlobals.qrCode.clear()
                                } catch (e: Exception) {
                                }
                            }
                            // Hides the progress indicator after the result has been handled.
                            activity.dismissProgress()
                        }
                    } else {
                        try {
                            Toast.makeText(activity.getContext(), activity.getContext().getString(R.string.message_not_content_data), Toast.LENGTH_SHORT).show()
                            activity.contentDownloadDialog.startFetch()
                            AppGlobals.qrCode.clear()
                        } catch (e: Exception) {
                        }
                    }
                } finally {
                    // Runs when the locked block exits. On the success path that is right after
                    // the launch, not after the coroutine ends.
                    activity.dismissProgress()
                }
            }
        } else {
            // An incomplete download only hides progress. Nothing is loaded and the QR state is
            // kept.
            activity.dismissProgress()
        }
    }
}
