/*
 * Saves the handwriting on the note view as stroke data, a full image and a thumbnail, uploads all
 * three, then posts their CDN addresses as the submission for activity.mSubmitPage. The work runs
 * on the activity's IO dispatcher inside an async block that always yields a message string. "OK"
 * means success and any other value is the text shown to the user. After awaiting, the caller's
 * context uses that message to pick a toast or an alert dialog, and a plain failure deletes the
 * saved page files. mSubmitPage and the shared timestamp must be set before submit runs, because
 * every path, URL and the submit date come from them.
 */
package app.ui.handlers

import android.view.View
import app.common.AppUtils
import app.storage.StoragePaths
import app.sync.Synchronizer
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.NoteActivity
import com.wellatro.cms.thinkingmeme.gateway.request.RequestSubmitDataSave
import com.wellatro.cms.thinkingmeme.model.ItemSubmitFileInfo
import com.meltenix.dravevel.pen.sample.android.ui.NoteView
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Coroutine extracted from NoteActivity for the submit flow.
 */
class NoteSubmitCoroutine(
    private val activity: NoteActivity,
    private val timestamp: Ref.LongRef,
) {

    /**
     * Suspends the caller for the whole flow and dismisses the progress indicator at the end.
     */
    suspend fun submit(scope: CoroutineScope) {
        delay(1000)
        // The outer try catches only OutOfMemoryError. The two inner tries catch any other
        // Exception, so every branch resolves to a string instead of throwing out of await.
        val resultMessage = scope.async(activity.ioDispatcher) {
            try {
                // These are declared outside the first try so the second block can read them.
                // Because the first block returns on any failure, the second block only runs once
                // all three URLs and the synchronizer are assigned.
                var tmpPenSavePath = ""
                var penSaveUrl: String? = ""
                var penDatUrl: String? = ""
                var thumbUrl: String? = ""
                var synchronizer: Synchronizer? = null

                try {
                    // 임시 디렉토리가 있을 경우 임시 디렉토리에도 필기 저장
                    if (StoragePaths.getTempDirectory(activity, activity.mSubmitPage).length > 0) {
                        // The temporary copy is written and synced only when the temp directory
                        // path is non-empty. Its path is overwritten below and is never uploaded.
                        tmpPenSavePath = (activity.findViewById<View?>(R.id.note_view) as NoteView?)!!.saveStrokes(
                            StoragePaths.getTempDirectory(
                                activity,
                                activity.mSubmitPage
                            ) + "pen_save.dat"
                        )
                        activity.syncTemporaryData(tmpPenSavePath, "Y", activity.mSubmitPage, false)
                    }

                    // The page-directory copy of the strokes is the file uploaded as pen data. It
                    // is also the one deleted on a plain failure.
                    tmpPenSavePath = (activity.findViewById<View?>(R.id.note_view) as NoteView?)!!.saveStrokes(
                        StoragePaths.getPageDirectory(
                            activity,
                            activity.mSubmitPage
                        ) + "pen_save.dat"
                    )
                    val tmpPenSaveJpg: String =
                        (activity.findViewById<View?>(R.id.note_view) as NoteView?)!!.saveBookImage(
                            StoragePaths.getPageDirectory(
                                activity,
                                activity.mSubmitPage
                            ) + "pen_save.jpg"
                        )
                    val tmpThumbnailJpg: String =
                        (activity.findViewById<View?>(R.id.note_view) as NoteView?)!!.saveThumbnailImage(
                            StoragePaths.getPageDirectory(
                                activity,
                                activity.mSubmitPage
                            ) + "thumbnail.jpg"
                        )

                    synchronizer = Synchronizer(activity.requireContext())

                    // All three URLs use the same timestamp.element, and the submit date set later
                    // uses it too, so one submission shares one time value.
                    penSaveUrl = NoteActivity.buildPenSaveUrl(activity, activity.mSubmitPage, timestamp.element)
                    // Uploads run in the order image, stroke data, thumbnail. A null or empty
                    // result stops the flow, and files that were already uploaded stay where they
                    // are.
                    var resultUrl: String? = synchronizer.uploadFile(tmpPenSaveJpg, penSaveUrl)
                    if (resultUrl == null || "" == resultUrl) {
                        return@async "파일 업로드에 실패하였습니다."
                    }

                    penDatUrl = NoteActivity.buildPenDataUrl(activity, activity.mSubmitPage, timestamp.element)
                    resultUrl = synchronizer.uploadFile(tmpPenSavePath, penDatUrl)
                    if (resultUrl == null || "" == resultUrl) {
                        return@async "파일 업로드에 실패하였습니다."
                    }

                    thumbUrl = NoteActivity.buildThumbnailUrl(activity, activity.mSubmitPage, timestamp.element)
                    resultUrl = synchronizer.uploadFile(tmpThumbnailJpg, thumbUrl)
                    if (resultUrl == null || "" == resultUrl) {
                        return@async "파일 업로드에 실패하였습니다."
                    }

                    // 학습 시간 계산
                    if (activity.mSubmitPage.lessonComponent.pageStudyTime.length > 0) {
                        // Study time is kept in seconds as a string and adds to any stored value.
                        // For example, a stored "120" plus 300 seconds elapsed since pageStartTime
                        // gives "420". A non-numeric stored value throws in toInt and ends as the
                        // upload-failure message.
                        activity.mSubmitPage.lessonComponent.setPageStudyTime(
                            ((System.currentTimeMillis() / 1000 - activity.pageStartTime)
                                    + (activity.mSubmitPage.lessonComponent.pageStudyTime.toInt()))
                                .toString()
                        )
                    } else {
                        // With nothing stored, only the seconds elapsed on this page are recorded.
                        activity.mSubmitPage.lessonComponent.setPageStudyTime(
                            (System.currentTimeMillis() / 1000 - activity.pageStartTime).toString()
                        )
                    }
                } catch (e: Exception) {
                    // This also catches the NullPointerException thrown when the note view is
                    // missing.
                    return@async "파일 업로드에 실패하였습니다."
                }

                try {
                    // Each submitted address is activity.cdnUrl, then the separator, then the
                    // relative URL built above.
                    val cdnSep = File.separator
                    val infos = java.util.ArrayList<RequestSubmitDataSave.SubmitInfo>()
                    infos.add(RequestSubmitDataSave.SubmitInfo("pen_drawing_url", activity.cdnUrl + cdnSep + penDatUrl))
                    infos.add(
                        RequestSubmitDataSave.SubmitInfo(
                            "image_url",
                            activity.cdnUrl + cdnSep + penSaveUrl,
                            ItemSubmitFileInfo(799, 1041).toString()
                        )
                    )
                    infos.add(
                        RequestSubmitDataSave.SubmitInfo(
                            "thumbnail_url",
                            activity.cdnUrl + cdnSep + thumbUrl,
                            ItemSubmitFileInfo(360, 468).toString()
                        )
                    )
                    infos.add(RequestSubmitDataSave.SubmitInfo("submit_type", "pen"))

                    // Safe from the earlier early returns: synchronizer is always assigned when
                    // this line is reached.
                    val response = synchronizer!!.submitDataSave(activity.mSubmitPage, infos)

                    // A null response or a non-successful HTTP status both map to "FAILED", not to
                    // the server's own message.
                    if (response != null && response.isSuccessful) {
                        // The result is upper-cased, so "ok" and "OK" both count as success. A
                        // null body throws here and is caught below.
                        val result = response.body()!!.result.uppercase(Locale.getDefault())
                        if ("OK" == result) {
                            // Local page state is updated only after the server accepts the
                            // submission. The order is: submit date, submit info, flag "Y", then
                            // runPageSubmit.
                            activity.mSubmitPage.lessonComponent.setSubSubmitDate(
                                activity.formatDate(timestamp.element)
                            )
                            activity.mSubmitPage.lessonComponent.setPageSubmit(
                                activity.buildSubmitInfoJson(
                                    activity.currentPageComponent.pageOrderSeq,
                                    penSaveUrl!!, penDatUrl!!, thumbUrl!!
                                )
                            )
                            activity.mSubmitPage.lessonComponent.setSubSubmitYn("Y")
                            activity.isDiaryPage()
                            NoteActivity.runPageSubmit(activity, activity.mSubmitPage)
                            return@async "OK"
                        } else {
                            // The server's msg becomes the message, and the alert dialog below
                            // displays it.
                            return@async response.body()!!.msg
                        }
                    } else {
                        return@async "FAILED"
                    }
                } catch (e: Exception) {
                    return@async "파일 업로드에 실패하였습니다."
                }
            } catch (e: OutOfMemoryError) {
                return@async "메모리 부족으로 파일 업로드에 실패하였습니다."
            }
        }

        // Everything from here runs back in the caller's context after the IO work has finished.
        val message = resultMessage.await()
        if ("OK" == message) {
            // Compares the submitted page's id with the page on screen to decide between the plain
            // toast and the toast prefixed with the page title.
            if ((activity.mSubmitPage.penPageId).toLong() == activity.pageIndex) {
                // 현재 페이지를 제출한 경우
                val slowmsg = activity.getString(R.string.toast_slow_submited)
                activity.showMessageDelayed(slowmsg)

                // The mode change and the unsubmitted-page check happen only when the page on
                // screen was the one submitted.
                activity.setMode(this.activity.saveStage)
                NoteActivity.checkUnsubmittedPages(this.activity)
            } else {
                // 다른 과제일 경우
                val subMessage =
                    "[" + activity.mSubmitPage.pageTitle + "] " + activity.getString(R.string.toast_slow_submited)
                activity.showMessageDelayed(subMessage)
            }
        } else {
            val alertMsg: String
            // When the page was submitted earlier and is not complete, its saved files are kept.
            // Otherwise they are deleted after the alert is shown.
            if (activity.isSubmitted() && !activity.isSubmitCompleted) {
                alertMsg = activity.getString(R.string.alert_submitted_failed)
                NoteActivity.showAlertDialog(activity, alertMsg, message)
            } else {
                alertMsg = activity.getString(R.string.alert_submit_failed)
                NoteActivity.showAlertDialog(activity, alertMsg, message)
                try {
                    // Only the page-directory files are removed, not the temporary copy. Errors
                    // while deleting are ignored so they cannot hide the alert.
                    AppUtils.deleteRecursively(
                        StoragePaths.getPageDirectory(
                            activity,
                            activity.mSubmitPage
                        ) + "pen_save.dat"
                    )
                    AppUtils.deleteRecursively(
                        StoragePaths.getPageDirectory(
                            activity,
                            activity.mSubmitPage
                        ) + "pen_save.jpg"
                    )
                    AppUtils.deleteRecursively(
                        StoragePaths.getPageDirectory(
                            activity,
                            activity.mSubmitPage
                        ) + "thumbnail.jpg"
                    )
                } catch (ignored: Exception) {
                }
            }
        }

        // This runs after both success and failure messages have been handled.
        activity.dismissProgress()

    }
}
