/*
 * Submits the current note page: after a one-second pause it saves the note view's strokes,
 * full-page image and thumbnail to local files, uploads each one, updates the page's study time
 * and submit fields, and posts the submit data. All of that runs on the activity's IO dispatcher
 * and yields a message string, which is "OK" only on success. The awaited message then decides
 * between a toast, the storage screen, a mode change or a failure alert. The code reads and writes
 * shared activity state, mainly mSubmitComponent and pageStartTime, and tempTimestamp must hold a
 * value before invoke runs.
 */
package com.wellatro.cms.thinkingmeme.activity

import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.gateway.request.RequestSubmitDataSave.SubmitInfo
import com.wellatro.cms.thinkingmeme.model.ItemSubmitFileInfo
import com.meltenix.dravevel.pen.sample.android.ui.NoteView
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import app.storage.StoragePaths
import app.sync.Synchronizer
import app.common.AppUtils

/**
 * Acts as a suspend function value that takes the CoroutineScope in which the background work is
 * started with async.
 */
class SubmitProcessCoroutine(
    private val activity: NoteActivitySummer2022,
    private val tempTimestamp: AtomicReference<Long?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        // The async block returns a message instead of throwing, and each failed step returns
        // early so later uploads and the submit call are skipped.
        val submitedResultMessage = scope.async(activity.ioDispatcher) {
            var submitedResultMessage = "OK"
            try {

                // 임시 저장 경로가 있으면 임시 데이터도 동기화
                if (StoragePaths.tempPath(activity, activity.mSubmitComponent).length > 0) {
                    // Strokes are also written under the temporary path and synced, but only when
                    // that path is non-empty.
                    val dataToSaveTemp = activity.findViewById<NoteView>(R.id.note_view).saveStrokes(StoragePaths.tempPath(activity, activity.mSubmitComponent) + "pen_save.dat")
                    activity.syncTempData(dataToSaveTemp, "Y", activity.mSubmitComponent, false)
                }

                /*
                    Save Stokes and Whole Page Image
                */
                val dataToSave = activity.findViewById<NoteView>(R.id.note_view).saveStrokes(StoragePaths.savePath(activity, activity.mSubmitComponent) + "pen_save.dat")
                val imageToSave = activity.findViewById<NoteView>(R.id.note_view).saveBookImage(StoragePaths.savePath(activity, activity.mSubmitComponent) + "pen_save.jpg")
                val thumbnailToSave = activity.findViewById<NoteView>(R.id.note_view).saveThumbnailImage(StoragePaths.savePath(activity, activity.mSubmitComponent) + "thumbnail.jpg")

                /*
                    Upload Image
                */
                val sync = Synchronizer(activity.contextOrThrow)
                // tempTimestamp.get()!! throws if no timestamp was set, and the catch below turns
                // that into the upload failure message.
                val imageUrl = activity.getPenSaveImageUrl(activity.mSubmitComponent, tempTimestamp.get()!!)
                var remoteUrl = sync.uploadFile(imageToSave, imageUrl)
                // A null or empty remote URL counts as a failed upload, and files already uploaded
                // are left in place.
                if (remoteUrl.isNullOrEmpty()) {
                    return@async "파일 업로드에 실패하였습니다."
                }


                /*
                    Upload Stokes
                */
                val strokeUrl = activity.getPenSaveDataUrl(activity.mSubmitComponent, tempTimestamp.get()!!)
                remoteUrl = sync.uploadFile(dataToSave, strokeUrl)
                if (remoteUrl.isNullOrEmpty()) {
                    return@async "파일 업로드에 실패하였습니다."
                }

                /*
                    Upload Thumbnail
                */
                val thumbUrl = activity.getThumbnailUrl(activity.mSubmitComponent, tempTimestamp.get()!!)
                remoteUrl = sync.uploadFile(thumbnailToSave, thumbUrl)
                if (remoteUrl.isNullOrEmpty()) {
                    return@async "파일 업로드에 실패하였습니다."
                }

                val page = activity.mSubmitComponent.lessonComponent
                // 문항학습시간 계산
                if (page.pageStudyTime.length > 0) {
                    // Stored time and pageStartTime are in seconds: with now at 1000,
                    // pageStartTime at 900 and a stored "50", the new value is "150". Text that is
                    // not a number throws and is caught as an upload failure.
                    val studyTime = Integer.parseInt(page.pageStudyTime).toLong()
                    page.pageStudyTime = ((System.currentTimeMillis() / 1000 - activity.pageStartTime + studyTime).toString())
                } else {
                    page.pageStudyTime = ((System.currentTimeMillis() / 1000 - activity.pageStartTime).toString())
                }

                // Each URL is the CDN base joined to the relative upload path with the platform
                // file separator.
                val submitData = ArrayList<SubmitInfo>()
                submitData.add(SubmitInfo("pen_drawing_url", activity.cdnUrl() + File.separator + strokeUrl))
                // The image and thumbnail entries carry a fixed size as a third argument, built
                // from ItemSubmitFileInfo.
                submitData.add(SubmitInfo("image_url", activity.cdnUrl() + File.separator + imageUrl, ItemSubmitFileInfo(799, 1041).toString()))
                submitData.add(SubmitInfo("thumbnail_url", activity.cdnUrl() + File.separator + thumbUrl, ItemSubmitFileInfo(360, 468).toString()))
                submitData.add(SubmitInfo("submit_type", "pen"))

                //  과제/연습문항 제출
                val responseSubmitDataSave = sync.submitDataSave(activity.mSubmitComponent, submitData)
                // A null or unsuccessful response gives "FAILED", while a successful response with
                // any result other than "ok" in some casing returns the server's msg.
                if (responseSubmitDataSave != null && responseSubmitDataSave.isSuccessful()) {
                    if ("OK" == responseSubmitDataSave.body()!!.result.uppercase()) {
                        // The page is marked submitted only after the server accepts it, and the
                        // component is saved last so the stored copy holds these fields.
                        page.subSubmitDate = activity.toSubmitDate(tempTimestamp.get()!!)
                        page.pageSubmit = activity.buildSubmitJson(activity.currentPageComponent.pageOrderSeq, imageUrl, strokeUrl, thumbUrl)
                        page.subSubmitYn = "Y"

                        if (activity.isMathDiaryPage()) {
                            activity.getSubmitTitleBlocking(activity.mSubmitComponent)
                        }
                        activity.saveComponentBlocking(activity.mSubmitComponent)
                    } else {
                        submitedResultMessage = responseSubmitDataSave.body()!!.msg
                        return@async submitedResultMessage
                    }
                } else {
                    submitedResultMessage = "FAILED"
                    return@async submitedResultMessage
                }

            } catch (e: Exception) {
                submitedResultMessage = "파일 업로드에 실패하였습니다."
                return@async submitedResultMessage
            } catch (e: OutOfMemoryError) {
                submitedResultMessage = "메모리 부족으로 파일 업로드에 실패하였습니다."
                return@async submitedResultMessage
            }
            submitedResultMessage
        }.await()

        // Only the exact string "OK" counts as success, and any other message is shown to the
        // user.
        if (submitedResultMessage == "OK") {

            // The page is the last one when penPageId equals columnCount.
            var isLastPage = (activity.mSubmitComponent.penPageId == activity.columnCount)

            if (isLastPage) { // 마지막 페이지
                // A "b" assignment with a positive arComId opens the storage screen, while other
                // last pages show a toast and switch to saveState.
                if ("b" == activity.mSubmitComponent.assignment && activity.mSubmitComponent.arComId > 0) {
                    activity.startStorageActivity(activity.mSubmitComponent)
                } else {
                    val message = activity.getString(R.string.toast_slow_submited)
                    activity.showMessageDelayed(message)
                    val noteBookId = activity.currentNoteBookId
                    activity.setMode(activity.saveState)
                }
            } else { // 중간 페이지
                activity.showMessageDelayed("[" + activity.mSubmitComponent.pageTitle + "] " + activity.getString(R.string.toast_slow_submited))
            }
        } else {

            // If the page was already submitted and can no longer be submitted, only the alert is
            // shown. Otherwise the three saved files are deleted as well, and any error from
            // deleting is ignored.
            if (activity.isSubmitted() && !activity.isSubmittable()) {
                val title = activity.getString(R.string.alert_submitted_failed)
                activity.showAlertDialog(title, submitedResultMessage)
            } else {
                val title = activity.getString(R.string.alert_submit_failed)
                activity.showAlertDialog(title, submitedResultMessage)
                try {
                    AppUtils.deleteRecursively(StoragePaths.savePath(activity, activity.mSubmitComponent) + "pen_save.dat")
                    AppUtils.deleteRecursively(StoragePaths.savePath(activity, activity.mSubmitComponent) + "pen_save.jpg")
                    AppUtils.deleteRecursively(StoragePaths.savePath(activity, activity.mSubmitComponent) + "thumbnail.jpg")
                } catch (e: Exception) {
                }
            }
        }
        // Loading ends after both the success branch and the failure branch.
        activity.finishLoading()
    }
}
