/*
 * Submits every page component that has a saved drawing. ResultMessageTask runs on the activity's
 * IO dispatcher and, for each page, copies the image and thumbnail into the thumbnail folder,
 * uploads both, records the URLs on the server and updates the lesson data. It counts images,
 * successes and failures in the outer instance's fields and returns one status string. After
 * awaiting it, invoke shows one of three results: a single-result message, a success toast with
 * the count, or a partial-failure alert that names the failed pages. Every path then hides the
 * progress indicator.
 */
package app.ui.handlers

import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.NoteActivity
import com.wellatro.cms.thinkingmeme.gateway.request.RequestSubmitDataSave
import com.wellatro.cms.thinkingmeme.model.ItemSubmitFileInfo
import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo
import app.common.AppLogger
import app.common.AppUtils
import app.storage.StoragePaths
import app.sync.Synchronizer
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.io.File
import java.util.ArrayList

/**
 * The shared timestamp is only read here, so every page uploaded in one run gets the same number
 * in its file names.
 */
class DoSubmitProcessCoroutine(
    private val activity: NoteActivity,
    private val timestamp: Ref.LongRef
) {
    /**
     * These counters are filled by ResultMessageTask and read by invoke after the await. They
     * start at zero only when the object is built.
     */
    private var successCount = 0
    private var imageCount = 0
    private var failCount = 0
    /**
     * Each failed page name is wrapped in brackets and appended, for example "[A][B]", for the
     * partial-failure alert.
     */
    private var failedNames = ""

    suspend fun invoke(scope: CoroutineScope) {
        try {
            // The whole loop runs on the IO dispatcher. await suspends until it returns and
            // rethrows anything it throws into the catch below.
            val result = scope.async(activity.ioDispatcher) {
                ResultMessageTask().run()
            }.await()

            // With zero or one image, or after the network dropped, the returned string decides
            // alone. "OK" gives the toast, and anything else, such as "FAILED" when no page had an
            // image, becomes the alert text.
            if (imageCount <= 1 || result == activity.getString(R.string.alert_connection_is_lost)) {
                if (result == "OK") {
                    activity.showMessageDelayed(activity.getString(R.string.toast_slow_submited))
                    activity.setMode(activity.saveStage)
                    NoteActivity.checkUnsubmittedPages(activity)
                    activity.hideProgress()
                } else {
                    NoteActivity.showAlertDialog(activity, activity.getString(R.string.alert_submit_failed), result)
                    activity.hideProgress()
                }
            } else if (failCount == 0 && successCount > 0) {
                activity.showMessageDelayed(activity.getString(R.string.toast_slow_submited) + " (" + successCount + ")")
                activity.setMode(activity.saveStage)
                NoteActivity.checkUnsubmittedPages(activity)
                activity.hideProgress()
            } else {
                activity.showMessageDelayed(activity.getString(R.string.toast_slow_submited))
                NoteActivity.showAlertDialog(activity, "${activity.getString(R.string.alert_submit_part_failed)} ($failCount)", failedNames)
                activity.setMode(activity.saveStage)
                NoteActivity.checkUnsubmittedPages(activity)
                activity.hideProgress()
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled scope ends the coroutine instead of
            // showing a submit-failed alert.
            if (e is CancellationException) throw e
            NoteActivity.showAlertDialog(activity, activity.getString(R.string.alert_submit_failed), e.message ?: "")
            activity.hideProgress()
        } finally {
            activity.hideProgress()
        }
    }

    inner class ResultMessageTask {
        suspend fun run(): String {
            // One Synchronizer serves all uploads and inserts in this run.
            val sync = Synchronizer(activity.getContextOrThrow())
            // This is the return value. It stays "FAILED" if no page has a saved image, and most
            // later page outcomes overwrite it.
            var lastError = "FAILED"

            for (component in activity.pageComponents) {
                // Connectivity is checked before each page. A loss stops the loop, keeps the pages
                // already submitted, and sets the exact string that invoke compares against.
                if (!AppUtils.isNetworkConnected(activity.getContextOrThrow())) {
                    lastError = activity.getString(R.string.alert_connection_is_lost)
                    break
                }

                AppLogger.logInfo("---")
                AppLogger.logInfo("모두제출 : " + StoragePaths.getSavePath(activity, component) + "image_save.jpg")
                AppLogger.logInfo("모두제출 : " + StoragePaths.getThumbnailPath(activity, component) + "image_save.jpg")
                AppLogger.logInfo("---")

                val savePath = File(StoragePaths.getSavePath(activity, component) + "image_save.jpg")
                // Pages without a saved image_save.jpg are skipped and are not counted in
                // imageCount.
                if (savePath.exists()) {
                    // The thumbnail folder is cleared before the saved files are copied into it,
                    // so the uploads below read fresh copies.
                    AppUtils.deleteRecursively(StoragePaths.getThumbnailPath(activity, component))
                    imageCount++

                    val saveDir = StoragePaths.getSavePath(activity, component)
                    if (saveDir.isNotEmpty()) {
                        AppUtils.copyFileIfPossible(
                            File(saveDir + "image_save.jpg"),
                            File(StoragePaths.getThumbnailPath(activity, component) + "image_save.jpg")
                        )
                        AppUtils.copyFileIfPossible(
                            File(saveDir + "thumbnail.jpg"),
                            File(StoragePaths.getThumbnailPath(activity, component) + "thumbnail.jpg")
                        )
                    }

                    val savePathImg = StoragePaths.getThumbnailPath(activity, component) + "image_save.jpg"
                    val sep = File.separator
                    // The remote path is built from the page's identifiers, the sub-order label
                    // and the shared timestamp, so timestamp 42 ends it with image_save_42.jpg.
                    // The same path is reused in the server record below.
                    val savePathUrl = "study_result" + sep +
                            component.sem_id + sep +
                            component.top_cors_id + sep +
                            component.lv_cd + sep +
                            component.gameSeq + sep +
                            component.user_id + sep +
                            component.subComId + sep +
                            activity.getSubOrderLabel(component) + sep +
                            "submit" + sep +
                            String.format("image_save_%d.jpg", timestamp.element)
                    AppLogger.logInfo("getSaveUrl : $savePathUrl")

                    // The image must upload with a non-empty result before the thumbnail is tried.
                    // Either failure counts the page as failed but leaves the copied files in
                    // place.
                    val imageUrl = sync.uploadFile(savePathImg, savePathUrl)
                    if (imageUrl != null && imageUrl.isNotEmpty()) {
                        val thumbImg = StoragePaths.getThumbnailPath(activity, component) + "thumbnail.jpg"
                        val thumbUrl = NoteActivity.buildThumbnailUrl(activity, component, timestamp.element)
                        val thumbImgUrl = sync.uploadFile(thumbImg, thumbUrl)
                        if (thumbImgUrl != null && thumbImgUrl.isNotEmpty()) {
                            // 체류 시간 업데이트
                            if (component.lessonComponent.pageIndex == activity.pageComponent.lessonComponent.pageIndex) {
                                if (component.lessonComponent.studyTime.isNotEmpty()) {
                                    component.lessonComponent.pageStudyTime =
                                        ((System.currentTimeMillis() / 1000 - activity.pageStartTime +
                                            Integer.parseInt(component.lessonComponent.studyTime)).toString())
                                } else {
                                    component.lessonComponent.pageStudyTime =
                                        (System.currentTimeMillis() / 1000 - activity.pageStartTime).toString()
                                }
                            }

                            // 서버에 저장
                            val infoList = ArrayList<RequestSubmitDataSave.SubmitInfo>()
                            // The URLs sent to the server are prefixed with cdnUrl, while the page
                            // record below uses fileBaseUrl.
                            infoList.add(RequestSubmitDataSave.SubmitInfo("image_url", activity.cdnUrl + sep + savePathUrl, ItemSubmitFileInfo(799, 1041).toString()))
                            infoList.add(RequestSubmitDataSave.SubmitInfo("thumbnail_url", activity.cdnUrl + sep + thumbUrl, ItemSubmitFileInfo(360, 468).toString()))
                            infoList.add(RequestSubmitDataSave.SubmitInfo("submit_type", "album"))

                            val response = sync.insertPage(component, infoList)
                            // A null or unsuccessful response counts as a failure but leaves
                            // lastError unchanged. The copied files are deleted, and any error
                            // from deleting them is ignored.
                            if (response == null || !response.isSuccessful) {
                                failCount++
                                failedNames = StringBuilder(failedNames).append("[").append(component.subComName).append("]").toString()
                                try {
                                    AppLogger.logInfo("제출 실패 : " + StoragePaths.getThumbnailPath(activity, component) + "image_save.jpg")
                                    AppUtils.deleteRecursively(StoragePaths.getThumbnailPath(activity, component) + "image_save.jpg")
                                    AppUtils.deleteRecursively(StoragePaths.getThumbnailPath(activity, component) + "thumbnail.jpg")
                                } catch (ignored: Exception) {}
                            } else {
                                // The result is uppercased, so a lowercase "ok" also counts as
                                // success.
                                val result = response.body()!!.result.uppercase()
                                if ("OK" == result) {
                                    // 페이지 데이터 업데이트
                                    component.lessonComponent.fileInfo = activity.buildSubmitFileName(timestamp.element)
                                    val pageInfoList = ArrayList<PageSubmitInfo>()
                                    pageInfoList.add(PageSubmitInfo(component.pageOrderSeq, "image_url", activity.fileBaseUrl + sep + savePathUrl))
                                    pageInfoList.add(PageSubmitInfo(component.pageOrderSeq, "thumbnail_url", activity.fileBaseUrl + sep + thumbUrl))
                                    // This stores a JSON array of two entries, the image and then
                                    // the thumbnail, both under this page's order sequence.
                                    component.lessonComponent.pageSubmitInfo = Gson().toJson(pageInfoList)
                                    component.lessonComponent.portolioSaved = "Y"

                                    // The lesson data is saved only after the component's fields
                                    // are set, and the local images are removed only after
                                    // runPageSubmit.
                                    activity.updateLessonData()
                                    NoteActivity.runPageSubmit(activity, component)

                                    NoteActivity.deleteSavedImages(activity, component)
                                    successCount++
                                    lastError = "OK"
                                } else {
                                    // A non-OK result puts the server's msg into lastError and
                                    // removes the copied files, the same as a failed response.
                                    failCount++
                                    failedNames = StringBuilder(failedNames).append("[").append(component.subComName).append("]").toString()
                                    lastError = response.body()!!.msg
                                    try {
                                        AppLogger.logInfo("제출 실패 : " + StoragePaths.getThumbnailPath(activity, component) + "image_save.jpg")
                                        AppUtils.deleteRecursively(StoragePaths.getThumbnailPath(activity, component) + "image_save.jpg")
                                        AppUtils.deleteRecursively(StoragePaths.getThumbnailPath(activity, component) + "thumbnail.jpg")
                                    } catch (ignored: Exception) {}
                                }
                            }
                        } else {
                            failCount++
                            failedNames = StringBuilder(failedNames).append("[").append(component.subComName).append("]").toString()
                            lastError = "파일 업로드에 실패하였습니다."
                        }
                    } else {
                        failCount++
                        failedNames = StringBuilder(failedNames).append("[").append(component.subComName).append("]").toString()
                        lastError = "파일 업로드에 실패하였습니다."
                    }
                }
            }

            return lastError
        }
    }
}
