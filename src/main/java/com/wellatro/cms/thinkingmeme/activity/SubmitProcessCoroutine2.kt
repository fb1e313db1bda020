/*
 * Submits every page of the note activity that has a locally saved drawing. Inside one async block
 * on the activity's IO dispatcher, each page's image and thumbnail are copied to its submit
 * folder, uploaded through a Synchronizer, and then registered with submitDataSave. On success the
 * page's lesson component is updated and saved. The counters and the page-name list are local vars
 * that the async block writes and the code after await reads. The block returns a status string,
 * and the outcome message is chosen from that string and the counters. saveTime must hold a value
 * before invoke runs, because every upload path reads it with !!.
 */
package com.wellatro.cms.thinkingmeme.activity

import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.gateway.request.RequestSubmitDataSave
import com.wellatro.cms.thinkingmeme.model.ItemSubmitFileInfo
import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo
import app.sync.Synchronizer
import app.storage.StoragePaths
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.common.AppLogger
import app.common.AppUtils
import com.google.gson.Gson

/**
 * Implements suspend (CoroutineScope) -> Unit, so an instance can be passed wherever a suspend
 * block with a CoroutineScope receiver is expected, such as a launch block.
 */
class SubmitProcessCoroutine2(
    private val activity: NoteActivitySummer2022,
    private val saveTime: AtomicReference<Long?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            // saveCount counts pages that had a local image_save.jpg. If no exception occurs, each
            // such page ends up in exactly one of saveFailCount or submitCount. alertMsg gathers
            // "[name]" for each failed page.
            var saveCount = 0
            var saveFailCount = 0
            var submitCount = 0
            var alertMsg = ""

            // The file copies and network calls run on ioDispatcher. The block is awaited right
            // away, so the pages are processed one after another before any UI feedback is given.
            val deferred = coroutineScope.async(activity.ioDispatcher) {
                // Only the last outcome survives. For example, if page A's upload fails and page B
                // then succeeds, the block returns "OK".
                var statusMessage = "FAILED"

                val synchronizer = Synchronizer(activity.mContext)
                for (page in activity.pageComponents) {
                    // Connectivity is checked before each page. When the connection is lost, the
                    // loop stops and the status becomes the connection-lost string, which the code
                    // after await tests by equality.
                    if (!AppUtils.isNetworkConnected(activity.mContext)) {
                        statusMessage = activity.getString(R.string.alert_connection_is_lost)
                        break
                    }

                    AppLogger.logInfo("---")
                    AppLogger.logInfo("모두제출 : " + StoragePaths.getLocalDir(activity, page) + "image_save.jpg")
                    AppLogger.logInfo("모두제출 : " + StoragePaths.getSubmitDir(activity, page) + "image_save.jpg")
                    AppLogger.logInfo("---")
                    // Pages without a local image_save.jpg are skipped and are not counted
                    // anywhere.
                    if (File(StoragePaths.getLocalDir(activity, page) + "image_save.jpg").exists()) {
                        saveCount++

                        if (StoragePaths.getLocalDir(activity, page).isNotEmpty()) {
                            // The upload below reads from the submit folder, so the local files
                            // are copied there first.
                            AppUtils.copyFileIfPossible(File(StoragePaths.getLocalDir(activity, page) + "image_save.jpg"), File(StoragePaths.getSubmitDir(activity, page) + "image_save.jpg"))
                            AppUtils.copyFileIfPossible(File(StoragePaths.getLocalDir(activity, page) + "thumbnail.jpg"), File(StoragePaths.getSubmitDir(activity, page) + "thumbnail.jpg"))
                        }

                        val srcPath = StoragePaths.getSubmitDir(activity, page) + "image_save.jpg"
                        // Builds the remote key from the page fields. It ends in
                        // "submit/image_save_<saveTime>.jpg", so each submission gets a distinct
                        // file name.
                        val saveUrl = java.lang.StringBuilder()
                            .append("study_result")
                            .append(File.separator)
                            .append(page.sem_id)
                            .append(File.separator)
                            .append(page.top_cors_id)
                            .append(File.separator)
                            .append(page.lv_cd)
                            .append(File.separator)
                            .append(page.gameSeq.toLong())
                            .append(File.separator)
                            .append(page.user_id)
                            .append(File.separator)
                            .append(page.subComId)
                            .append(File.separator)
                            .append(activity.getPageSequenceLabel(page))
                            .append(File.separator)
                            .append("submit")
                            .append(File.separator)
                            .append(String.format("image_save_%d.jpg", saveTime.get()!!))
                            .toString()

                        AppLogger.logInfo("getSaveUrl : $saveUrl")

                        // A null or empty result counts as a failure, and the page is skipped
                        // without any data being submitted.
                        val resultSaveUrl = synchronizer.uploadFile(srcPath, saveUrl)
                        if (resultSaveUrl.isNullOrEmpty()) {
                            saveFailCount++
                            alertMsg = alertMsg + "[" + page.subComName + "]"
                            statusMessage = "파일 업로드에 실패하였습니다."
                            continue
                        }
                        // The thumbnail key comes from the activity, using the same saveTime as
                        // the image.
                        val thumbSaveUrl = activity.getThumbnailUrl(page, saveTime.get()!!)
                        val thumbResultSaveUrl = synchronizer.uploadFile(StoragePaths.getSubmitDir(activity, page) + "thumbnail.jpg", thumbSaveUrl)
                        if (thumbResultSaveUrl.isNullOrEmpty()) {
                            saveFailCount++
                            alertMsg = alertMsg + "[" + page.subComName + "]"
                            statusMessage = "파일 업로드에 실패하였습니다."
                            continue
                        }

                        // Only the page currently on screen gets its study time updated. The value
                        // is the seconds since pageStartTime plus any stored seconds. For example,
                        // now = 1000 s, pageStartTime = 940 and a stored "30" give "90". A stored
                        // value that is not a number throws, and the outer catch shows it as an
                        // alert.
                        if (page.lessonComponent.subComId == activity.currentPageComponent.lessonComponent.subComId) {
                            if (page.lessonComponent.pageStudyTime.isNotEmpty()) {
                                page.lessonComponent.setPageStudyTime((System.currentTimeMillis() / 1000 - activity.pageStartTime + page.lessonComponent.pageStudyTime.toInt()).toString())
                            } else {
                                page.lessonComponent.setPageStudyTime((System.currentTimeMillis() / 1000 - activity.pageStartTime).toString())
                            }
                        }

                        val submitInfos = ArrayList<RequestSubmitDataSave.SubmitInfo>()
                        // The server record uses cdnUrl as the prefix, while the pageSubmit JSON
                        // below uses azureUrl.
                        submitInfos.add(RequestSubmitDataSave.SubmitInfo("image_url", activity.cdnUrl + File.separator + saveUrl, ItemSubmitFileInfo(799, 1041).toString()))
                        submitInfos.add(RequestSubmitDataSave.SubmitInfo("thumbnail_url", activity.cdnUrl + File.separator + thumbSaveUrl, ItemSubmitFileInfo(360, 468).toString()))
                        submitInfos.add(RequestSubmitDataSave.SubmitInfo("submit_type", "album"))

                        val apiResponse = synchronizer.submitDataSave(page, submitInfos)

                        // statusMessage is not changed here, so it keeps whatever an earlier page
                        // set. Errors while deleting the submit copies are ignored so that the
                        // loop can continue.
                        if (apiResponse == null || !apiResponse.isSuccessful) {
                            saveFailCount++
                            alertMsg = alertMsg + "[" + page.subComName + "]"
                            try {
                                AppLogger.logInfo("제출 실패 : " + StoragePaths.getSubmitDir(activity, page) + "image_save.jpg")
                                AppUtils.deleteRecursively(StoragePaths.getSubmitDir(activity, page) + "image_save.jpg")
                                AppUtils.deleteRecursively(StoragePaths.getSubmitDir(activity, page) + "thumbnail.jpg")
                            } catch (e: Exception) {}
                        } else if ("OK" == apiResponse.body()!!.result.uppercase(Locale.getDefault())) {
                            // 저장결과 성공

                            page.lessonComponent.subSubmitDate = activity.formatDate(saveTime.get()!!)

                            // Stores the image and thumbnail URLs on the component as a JSON list
                            // keyed by pageOrderSeq.
                            val pagesInfoList: MutableList<PageSubmitInfo> = java.util.ArrayList<PageSubmitInfo>()
                            pagesInfoList.add(PageSubmitInfo(page.pageOrderSeq, "image_url", activity.azureUrl + File.separator + saveUrl))
                            pagesInfoList.add(PageSubmitInfo(page.pageOrderSeq, "thumbnail_url", activity.azureUrl + File.separator + thumbSaveUrl))
                            page.lessonComponent.pageSubmit = Gson().toJson(pagesInfoList)

                            page.lessonComponent.subSubmitYn = "Y"

                            /*
                            타이틀 저장
                            */
                            if (activity.isMathDiaryPage) {
                                // Runs only for math diary pages, and always before the component
                                // is saved.
                                activity.getSubmitTitleBlocking(page)
                            }

                            // If saving throws, the deletion below is skipped and the outer catch
                            // shows an alert.
                            activity.saveComponentBlocking(page)

                            activity.deleteImageSaveFiles(page)

                            submitCount++
                            statusMessage = "OK"
                        } else {
                            // The server answered with a result other than OK, so its msg becomes
                            // the status, and the submit copies are removed as in the
                            // failed-request case.
                            saveFailCount++
                            alertMsg = alertMsg + "[" + page.subComName + "]"
                            statusMessage = apiResponse.body()!!.msg
                            try {
                                AppLogger.logInfo("제출 실패 : " + StoragePaths.getSubmitDir(activity, page) + "image_save.jpg")
                                AppUtils.deleteRecursively(StoragePaths.getSubmitDir(activity, page) + "image_save.jpg")
                                AppUtils.deleteRecursively(StoragePaths.getSubmitDir(activity, page) + "thumbnail.jpg")
                            } catch (e: Exception) {}
                        }
                    }
                }

                return@async statusMessage
            }
            // await rethrows any exception from the block, and the catch below handles it.
            val resultCode = deferred.await()
            // The single-result path is taken when at most one page was attempted or the
            // connection dropped. For example, with no saved pages the status stays "FAILED" and
            // appears in the failure alert. With three saved pages and a connection lost partway,
            // only the connection-lost alert is shown.
            if (saveCount <= 1 || resultCode == activity.getString(R.string.alert_connection_is_lost)) {
                if (resultCode == "OK") {
                    // An assignment of "b" with a positive arComId opens the storage screen
                    // instead of showing the toast.
                    if (activity.mSubmitComponent.assignment == "b" && activity.mSubmitComponent.arComId > 0L) {
                        activity.startStorageActivity(activity.mSubmitComponent)
                    } else {
                        activity.showMessageDelayed(activity.getString(R.string.toast_slow_submited))
                        activity.currentNoteBookId
                        activity.setMode(activity.saveState)
                    }
                } else {
                    activity.showAlertDialog(activity.getString(R.string.alert_submit_failed), resultCode)
                    activity.currentNoteBookId
                    activity.setMode(activity.saveState)
                }
            } else {
                // With several pages, the count appears only when every attempted page succeeded.
                // Otherwise the partial-failure alert lists the failure count and the bracketed
                // page names.
                if (saveFailCount == 0 && submitCount > 0) {
                    activity.showMessageDelayed(activity.getString(R.string.toast_slow_submited) + " (" + submitCount + ")")
                } else {
                    activity.showMessageDelayed(activity.getString(R.string.toast_slow_submited))
                    activity.showAlertDialog(activity.getString(R.string.alert_submit_part_failed) + " (" + saveFailCount + ")", alertMsg)
                }
                activity.currentNoteBookId
                activity.setMode(activity.saveState)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that the coroutine still ends as cancelled. Any other
            // exception shows its message, or an empty string when it has none.
            if (e is CancellationException) throw e
            activity.showAlertDialog(activity.getString(R.string.alert_submit_failed), e.message ?: "")
            activity.setMode(activity.saveState)
        } finally {
            // Runs on every exit path, including cancellation.
            activity.dismissProgress()
        }
        activity.dismissProgress()
    }
}
