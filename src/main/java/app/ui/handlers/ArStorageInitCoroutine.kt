/*
 * Shows a loading indicator, waits one second, then loads the current page's data on the
 * activity's dispatcher. If the load succeeds, it parses the page's submit data to store file
 * names on the page component. It also queues downloads of the submitted image, pen drawing and
 * thumbnail into the page directory. It parses the AR submit data and sets the activity's selected
 * item when that submission was a video. Queued downloads run inside a DownloadDialog whose
 * dismiss listener picks a finish or cancel callback, and most other success paths call
 * loadArItems directly.
 */
package app.ui.handlers

import android.net.Uri
import app.common.AppLogger
import app.common.AppUtils
import app.storage.StoragePaths
import app.dialog.DownloadDialog
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity
import com.wellatro.cms.thinkingmeme.model.ARItem
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.fetch.FetchImpl

/**
 * Keeps only the activity; all state read or written here lives on the activity and its page
 * component.
 */
class ArStorageInitCoroutine(
    private val activity: ARStorageActivity
) {
    /**
     * Suspends during the delay and while the page data loads, then resumes on the caller's
     * context, so the later dialog and activity calls run there.
     */
    suspend fun run() {
        activity.showProgress(activity.getString(R.string.popup_loading))
        delay(1000L)

        // The task's result is used as a success flag, and false leads to the error dialog branch
        // at the end.
        val pageData = withContext(activity.dispatcher) {
            LoadCurrentPageDataTask(activity).invoke(activity)
        }

        AppLogger.logDebugTag("AR_STORAGE", "pageData $pageData")

        if (pageData) {
            val downloadDataList = ArrayList<DownloadDialog.RequestData>()
            // Each parsed entry has an element name and a value, and the loops below match on the
            // element name.
            val submitInfoList = activity.parseSubmitInfo(ARStorageActivity.getPageComponent(activity).getPageSubmitData())

            if (submitInfoList.size > 0) {
                // The last entry decides whether the submission was made with the pen
                var isPenApplySubmit = false
                for (submitInfo in submitInfoList) {
                    isPenApplySubmit = activity.equalsNormalized(submitInfo.getElement_value(), "pen")
                }

                // Each file path is formed by plain string concatenation with this directory, so
                // the directory string is used exactly as returned.
                val targetDirectory = StoragePaths.instance.getPageDirectory(activity, ARStorageActivity.getPageComponent(activity))
                for (submitInfo in submitInfoList) {
                    // Only these three element kinds produce downloads, and any other entry, such
                    // as the one carrying the pen flag, is skipped.
                    if (!activity.equalsNormalized(submitInfo.getElement(), "image_url")
                        && !activity.equalsNormalized(submitInfo.getElement(), "pen_drawing_url")
                        && !activity.equalsNormalized(submitInfo.getElement(), "thumbnail_url")
                    ) {
                        continue
                    }
                    // The last path segment of the URL becomes the file name, so
                    // ".../files/abc.jpg" gives "abc.jpg", and a URL without a path gives null.
                    var uriToFileName = Uri.parse(submitInfo.getElement_value()).lastPathSegment
                    // The name is stored on the page component before the fallback below, so the
                    // component keeps the original, possibly null or empty, name while the
                    // download uses the fallback.
                    if (activity.equalsNormalized(submitInfo.getElement(), "image_url")) {
                        // An image_url entry fills the pen-image slot when the last entry said
                        // "pen", otherwise the plain image slot.
                        if (isPenApplySubmit) {
                            ARStorageActivity.getPageComponent(activity).setFileNameSubmitPenImage(uriToFileName)
                        } else {
                            ARStorageActivity.getPageComponent(activity).setFileNameSubmitImage(uriToFileName)
                        }
                    } else if (activity.equalsNormalized(submitInfo.getElement(), "pen_drawing_url")) {
                        ARStorageActivity.getPageComponent(activity).setFileNamePenDrawing(uriToFileName)
                    } else if (activity.equalsNormalized(submitInfo.getElement(), "thumbnail_url")) {
                        ARStorageActivity.getPageComponent(activity).setFileNameThumbnail(uriToFileName)
                    }
                    // The fallback guarantees the target path ends in a file name even when the
                    // URL had none.
                    if (uriToFileName.isNullOrEmpty()) {
                        uriToFileName = "temp.jpg"
                    }
                    AppLogger.logInfo("uriToFileName : $uriToFileName")
                    val downloadUrl = submitInfo.getElement_value()
                    val targetFile = targetDirectory + uriToFileName
                    downloadDataList.add(
                        DownloadDialog.RequestData(
                            downloadUrl,
                            targetFile,
                            "study_data "
                        )
                    )
                }

                // The AR submit data is parsed separately and does not add to the download list.
                val arSubmitInfoList = activity.parseSubmitInfo(ARStorageActivity.getPageComponent(activity).getArSubmitData())
                if (arSubmitInfoList.size > 0) {
                    val submitDate = ARStorageActivity.getPageComponent(activity).getArSubmitDate()
                    var isVideoSubmit = false
                    var ar_video_time = 0
                    var ar_thumbnail_url = ""
                    var ar_video_url = ""

                    // Entries may come in any order, and a later entry with the same element
                    // overwrites an earlier one.
                    for (submitInfo in arSubmitInfoList) {
                        if (activity.equalsNormalized(submitInfo.getElement(), "submit_type")) {
                            isVideoSubmit = activity.equalsNormalized(submitInfo.getElement_value(), "video")
                        } else if (activity.equalsNormalized(submitInfo.getElement(), "ar_thumbnail_url")) {
                            ar_thumbnail_url = submitInfo.getElement_value()
                        } else if (activity.equalsNormalized(submitInfo.getElement(), "ar_video_url")) {
                            ar_video_url = submitInfo.getElement_value()
                        } else if (activity.equalsNormalized(submitInfo.getElement(), "ar_video_time")) {
                            // A value that is not an integer, such as "12s", fails to parse and
                            // leaves the time at 0.
                            try {
                                ar_video_time = java.lang.Integer.parseInt(submitInfo.getElement_value())
                            } catch (e: Exception) {
                                ar_video_time = 0
                            }
                        }
                    }

                    // Only a video submission sets selectedItem, and otherwise it keeps whatever
                    // value it already had.
                    if (isVideoSubmit) {
                        val parsedDate = ARStorageActivity.parseDateString(activity, submitDate)
                        activity.selectedItem = ARItem(ar_video_url, ar_thumbnail_url, ar_video_time, parsedDate, false, true)
                    }
                }

                // With nothing to download the dialog is skipped and items load at once.
                if (downloadDataList.size > 0) {
                    // Runs after a normal dismiss. It compares each stored file name with a fixed
                    // local name in the page directory, uses the four results only in the log
                    // lines, then loads the items.
                    val dialogFinishCallback: () -> Unit = {
                        val targetDirectory = StoragePaths.instance.getPageDirectory(activity, ARStorageActivity.getPageComponent(activity))
                        val pairEqualsFunction = FilePairEqualsFunction(targetDirectory)
                        val isExistFileNameSubmitImage = pairEqualsFunction.isSameFileInDirectory(ARStorageActivity.getPageComponent(activity).getFileNameSubmitImage(), "image_save.jpg")
                        val isExistFileNameSubmitPenImage = pairEqualsFunction.isSameFileInDirectory(ARStorageActivity.getPageComponent(activity).getFileNameSubmitPenImage(), "pen_save.jpg")
                        val isExistFileNamePenDrawing = pairEqualsFunction.isSameFileInDirectory(ARStorageActivity.getPageComponent(activity).getFileNamePenDrawing(), "pen_save.dat")
                        val isExistFileNameThumbnail = pairEqualsFunction.isSameFileInDirectory(ARStorageActivity.getPageComponent(activity).getFileNameThumbnail(), "thumbnail.jpg")

                        AppLogger.logInfo("파일 복사 fileNameSubmitImage : " + ARStorageActivity.getPageComponent(activity).getFileNameSubmitImage() + "   " + isExistFileNameSubmitImage)
                        AppLogger.logInfo("파일 복사 fileNameSubmitPenImage : " + ARStorageActivity.getPageComponent(activity).getFileNameSubmitPenImage() + "   " + isExistFileNameSubmitPenImage)
                        AppLogger.logInfo("파일 복사 fileNameSubmitImage : " + ARStorageActivity.getPageComponent(activity).getFileNamePenDrawing() + "   " + isExistFileNamePenDrawing)
                        AppLogger.logInfo("파일 복사 fileNameSubmitImage : " + ARStorageActivity.getPageComponent(activity).getFileNameThumbnail() + "   " + isExistFileNameThumbnail)

                        ARStorageActivity.loadArItems(activity)
                    }

                    // Runs when the download is cancelled. It cancels and deletes every download
                    // on the Fetch instance for this configuration, then reloads. If any step
                    // throws, the exception is logged and loadArItems is not reached.
                    val dialogCancelCallback: () -> Unit = {
                        try {
                            val config = FetchConfiguration.Builder(activity.getContextOrThrow()).build()
                            val client = Fetch.Impl.getInstance(config) as FetchImpl
                            client.cancelAll()
                            client.deleteAll()
                            ARStorageActivity.loadArItems(activity)
                        } catch (e: Exception) {
                            AppLogger.logUserInfo(e.toString())
                        }
                    }

                    // Downloads start only when a network is connected.
                    if (AppUtils.isNetworkConnected(activity.getContextOrThrow())) {
                        // Dismisses any earlier dialog before replacing the reference, so only one
                        // pending dialog is tracked.
                        activity.pendingDialog?.dismiss()
                        activity.pendingDialog = DownloadDialog(activity.getContextOrThrow()).apply {
                            // The dialog cannot be cancelled by the user directly, so it closes
                            // only through its own flow, and the listener then chooses between the
                            // two callbacks.
                            setCancelable(false)
                            setOnDismissListener(ConditionalDismissListener(this, dialogFinishCallback, dialogCancelCallback))
                            startDownload(downloadDataList)
                        }
                    } else if (!activity.isFinishing) {
                        ARStorageActivity.showMessageDialog(activity, activity.getString(R.string.alert_connection_is_lost), FinishStorageAction(activity), 2)
                    }
                } else {
                    ARStorageActivity.loadArItems(activity)
                }
            } else {
                ARStorageActivity.loadArItems(activity)
            }
        } else {
            // The dialog's action finishes the activity, and this is the only branch in this
            // method that hides the progress indicator.
            ARStorageActivity.showMessageDialog(activity, activity.getString(R.string.ar_storage_page_error), { activity.finish() }, 2)
            activity.hideProgress()
        }
    }
}
