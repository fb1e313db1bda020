/*
 * Prepares a note screen's files. When the activity reports loading, it builds one list of
 * download requests from every page component's submitted images, pen drawings, thumbnails and
 * temporary pen data. It then shows a connection-lost message, runs a DownloadDialog, or opens the
 * note view at once. When the download ends, the dismiss listener copies files to fixed names and
 * syncs the temporary pen data; a failed pen copy shows a failure dialog instead of the note view.
 * The file names stored on each ItemPageComponent during the request pass are read back by that
 * listener, so both passes work on the same component objects. When not loading, it shows a
 * message dialog whose dismissal finishes the activity.
 */
package app.ui.handlers

import android.content.DialogInterface
import android.net.Uri
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.NoteActivity
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent
import app.storage.StoragePaths
import app.core.AppGlobals
import app.dialog.DownloadDialog
import app.dialog.MessageDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import app.common.AppLogger
import app.common.AppUtils
import java.io.File

class NoteInitDataCoroutine(private val activity: NoteActivity) {

    suspend fun invoke(scope: CoroutineScope) {
        // The loading flag is read on the IO dispatcher, and runBlocking simply returns the
        // property's value.
        val isLoading = scope.async(activity.ioDispatcher) {
            runBlocking { activity.isLoading }
        }.await()

        if (isLoading) {
            // One list collects the requests from every component, so a single dialog downloads
            // all of them together.
            val downRequests = ArrayList<DownloadDialog.RequestData>()
            var path: String?
            var filePath: String?
            for (pageComponent in activity.pageComponents) {
                // An empty info list means this page has no submitted entries.
                val info = activity.parseSubmitInfo(pageComponent.pageSubmitData)
                if (info.size > 0) {
                    // insertRequests refers to the same list as downRequests, so additions here
                    // land in the shared request list.
                    val insertRequests = downRequests
                    var penImage = false
                    // only the last entry decides whether the image is a pen image
                    for (pageSubmitInfo in info) {
                        penImage = activity.equalsNormalized(pageSubmitInfo.element_value, "pen")
                    }
                    for (pageSubmitInfo in info) {
                        // The directory is joined to a file name by plain concatenation, so it
                        // must end with a separator for the target to fall inside it.
                        path = StoragePaths.getSubmitDir(activity, pageComponent)
                        // Only these three element kinds produce downloads, and any other entries
                        // in info are skipped.
                        if (activity.equalsNormalized(pageSubmitInfo.element, "image_url") ||
                            activity.equalsNormalized(pageSubmitInfo.element, "pen_drawing_url") ||
                            activity.equalsNormalized(pageSubmitInfo.element, "thumbnail_url")
                        ) {
                            // For example, a URI ending in /data/img01.jpg yields img01.jpg.
                            val uriToFileName: String? = fileNameOf(Uri.parse(pageSubmitInfo.element_value))
                            // The name is stored on the component so the dismiss listener can find
                            // the downloaded file later.
                            if (activity.equalsNormalized(pageSubmitInfo.element, "image_url")) {
                                // With penImage true, an image_url is later copied to
                                // pen_save.jpg; otherwise it is copied to image_save.jpg.
                                if (penImage) {
                                    pageComponent.fileNameSubmitPenImage = uriToFileName
                                } else {
                                    pageComponent.fileNameSubmitImage = uriToFileName
                                }
                            } else if (activity.equalsNormalized(pageSubmitInfo.element, "pen_drawing_url")) {
                                pageComponent.fileNamePenDrawing = uriToFileName
                            } else if (activity.equalsNormalized(pageSubmitInfo.element, "thumbnail_url")) {
                                pageComponent.fileNameThumbnail = uriToFileName
                            }
                            // A null or empty name falls back to temp.jpg for the download target
                            // only; the component field keeps the null or empty value.
                            val fileName: String? = if (uriToFileName.isNullOrEmpty()) {
                                "temp.jpg"
                            } else {
                                uriToFileName
                            }
                            AppLogger.logInfo("uriToFileName : $fileName")
                            filePath = path + fileName
                            insertRequests.add(
                                DownloadDialog.RequestData(
                                    pageSubmitInfo.element_value,
                                    filePath,
                                    "study_data "
                                )
                            )
                        }
                    }
                } else {
                    // A component without submit entries has its submit directory deleted, so no
                    // earlier submitted files remain there.
                    AppUtils.deleteRecursively(
                        StoragePaths.getSubmitDir(activity, pageComponent)
                    )
                }
                // Temporary pen data is checked for every component, whatever its submit entries.
                // An exception is swallowed, so a bad URI skips only that component's temporary
                // download.
                try {
                    if (!pageComponent.downTemporaryUrl.isNullOrEmpty()) {
                        path = StoragePaths.getTempDir(activity, pageComponent)
                        // Unlike the submit files, this name gets no temp.jpg fallback.
                        val uriToFileName = fileNameOf(Uri.parse(pageComponent.downTemporaryUrl))
                        filePath = path + uriToFileName
                        downRequests.add(
                            DownloadDialog.RequestData(
                                pageComponent.downTemporaryUrl,
                                filePath,
                                "temp_data "
                            )
                        )
                        AppLogger.logInfo("필기 데이터 다운로드 타겟:  $filePath")
                        AppLogger.logInfo("필기 데이터 다운로드 소스 : " + pageComponent.downTemporaryUrl)
                        // The dismiss listener later copies this file to pen_save.dat in the temp
                        // directory.
                        pageComponent.fileNameEditPenDrawing = uriToFileName
                    }
                } catch (e: Exception) {}
            }
            if (downRequests.size > 0) {
                // When offline with downloads pending, any earlier alert is replaced by a
                // non-cancelable message whose dismissal finishes the activity. The return then
                // skips the download entirely.
                val context = AppUtils.isNetworkConnected(activity.contextOrThrow)
                if (!context) {
                    if (null != activity.mAlertDialog) {
                        NoteActivity.getAlertDialog(activity)!!.dismiss()
                    }
                    activity.mAlertDialog = MessageDialog(activity.contextOrThrow)
                    NoteActivity.getAlertDialog(activity)!!
                        .setMessage(activity.getString(R.string.alert_connection_is_lost))
                    NoteActivity.getAlertDialog(activity)!!.setCancelable(false)
                    NoteActivity.getAlertDialog(activity)!!
                        .setOnDismissListener { dialog: DialogInterface? -> activity.finish() }
                    // While the activity is finishing the alert is not shown, but it still stays
                    // stored in mAlertDialog.
                    if (!activity.isFinishing) {
                        NoteActivity.getAlertDialog(activity)!!.show()
                    }
                    return
                }
                // Any earlier download dialog is dismissed before a new one replaces it in
                // mContentDownloadDialog.
                if (null != activity.mContentDownloadDialog) {
                    NoteActivity.getContentDownloadDialog(activity)!!.dismiss()
                }
                activity.showProgress("")
                activity.mContentDownloadDialog = DownloadDialog(activity.contextOrThrow)
                NoteActivity.getContentDownloadDialog(activity)!!.setCancelable(false)
                // This listener is attached before startDownload, so the end of the download is
                // always handled here.
                NoteActivity.getContentDownloadDialog(activity)!!
                    .setOnDismissListener { dialog: DialogInterface? ->
                        try {
                            // allDone separates a finished download, which sets up the note, from
                            // an unfinished one, which offers the cancel menu.
                            if ((dialog as DownloadDialog).allDone) {
                                val penFail: MutableList<ItemPageComponent> = ArrayList()
                                for (pc in activity.pageComponents) {
                                    path = pc.fileNamePenDrawing
                                    val sPath = StoragePaths.getSubmitDir(activity, pc)
                                    val cPath = StoragePaths.getTempDir(activity, pc)
                                    // Each filesMatch call copies a downloaded submit file to a
                                    // fixed name in sPath. These four results are only logged and
                                    // never affect penFail.
                                    val fileMatch = FileMatchFunction(sPath)
                                    val boolfileNameSubmitImage =
                                        fileMatch.filesMatch(
                                            pc.fileNameSubmitImage,
                                            "image_save.jpg"
                                        )
                                    val boolfileNameSubmitPenImage =
                                        fileMatch.filesMatch(
                                            pc.fileNameSubmitPenImage,
                                            "pen_save.jpg"
                                        )
                                    val booleanfileNamePenDrawing =
                                        fileMatch.filesMatch(
                                            pc.fileNamePenDrawing,
                                            "pen_save.dat"
                                        )
                                    val booleanfileNameThumbnail =
                                        fileMatch.filesMatch(
                                            pc.fileNameThumbnail,
                                            "thumbnail.jpg"
                                        )
                                    AppLogger.logInfo(
                                        "파일 복사 fileNameSubmitImage : " + pc.fileNameSubmitImage + "   " + boolfileNameSubmitImage
                                    )
                                    AppLogger.logInfo(
                                        "파일 복사 fileNameSubmitPenImage : " + pc.fileNameSubmitPenImage + "   " + boolfileNameSubmitPenImage
                                    )
                                    AppLogger.logInfo(
                                        "파일 복사 fileNameSubmitImage : " + pc.fileNamePenDrawing + "   " + booleanfileNamePenDrawing
                                    )
                                    AppLogger.logInfo(
                                        "파일 복사 fileNameSubmitImage : " + pc.fileNameThumbnail + "   " + booleanfileNameThumbnail
                                    )
                                    // Only the temporary pen data decides success: copying
                                    // fileNameEditPenDrawing to pen_save.dat either leads to
                                    // syncTemporaryData or marks the component as failed.
                                    try {
                                        // An empty fileNameEditPenDrawing means no temporary pen
                                        // data, so the component is skipped. Any exception in this
                                        // block is swallowed and likewise keeps the component out
                                        // of penFail.
                                        if (pc.fileNameEditPenDrawing.length > 0) {
                                            val booleanTempfileNamePenDrawing =
                                                AppUtils.copyFileIfPossible(
                                                    File(cPath + pc.fileNameEditPenDrawing),
                                                    File(cPath + "pen_save.dat")
                                                )
                                            if (booleanTempfileNamePenDrawing) {
                                                AppLogger.logInfo(
                                                    "필기 데이터 파일 복사 isTempPenDrawing : " + pc.fileNameEditPenDrawing + "   " + booleanTempfileNamePenDrawing
                                                )
                                                // The path handed over is the pen_save.dat copy just
                                                // made in the component's temp directory.
                                                activity.syncTemporaryData(
                                                    cPath + "pen_save.dat",
                                                    "N",
                                                    pc,
                                                    true
                                                )
                                                AppLogger.logInfo("필기 데이터 파일 복사 db 업데이트 : " + cPath + "pen_save.dat")
                                            } else {
                                                penFail.add(pc)
                                                AppLogger.logInfo("필기 데이터 파일 복사 실패: " + cPath + "pen_save.dat")
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                // For example, with three components where one pen copy fails,
                                // penFail has size 1, so the failure dialog appears and
                                // initNoteView is not called.
                                if (penFail.size == 0) {
                                    activity.initNoteView()
                                } else {
                                    activity.showTemporaryDownloadFailDialog()
                                }
                            } else {
                                // When the download did not fully complete, the cancel menu
                                // receives the activity's current loading flag.
                                NoteActivity.showCancelMenu(activity, activity.isLoading)
                            }
                        } catch (e: Exception) {
                            // hideProgress also runs in finally, so on an exception it is called
                            // twice.
                            activity.hideProgress()
                        } finally {
                            activity.hideProgress()
                        }
                    }
                NoteActivity.getContentDownloadDialog(activity)!!.startDownload(downRequests)
            } else {
                // With no requests at all, the note view opens without any download dialog.
                activity.initNoteView()
                activity.hideProgress()
            }
        } else {
            // A missing userLevelData gets the empty-data message; otherwise the no-content
            // message with retry text is shown. Both dialogs are non-cancelable and finish the
            // activity on dismiss.
            if (null == AppGlobals.userLevelData) {
                if (null != activity.mAlertDialog) {
                    activity.mAlertDialog!!.dismiss()
                }
                val alertDialog = MessageDialog(activity.contextOrThrow)
                activity.mAlertDialog = alertDialog
                alertDialog.setMessageWithDetail(
                    activity.getString(R.string.message_empty_data),
                    "앱을 다시 시작합니다."
                )
                activity.mAlertDialog!!.setCancelable(false)
                activity.mAlertDialog!!.setOnDismissListener { dialog: DialogInterface? -> activity.finish() }
                if (!activity.isFinishing) {
                    activity.mAlertDialog!!.show()
                }
            } else {
                if (null != activity.mAlertDialog) {
                    activity.mAlertDialog!!.dismiss()
                }
                val alertDialog = MessageDialog(activity.contextOrThrow)
                activity.mAlertDialog = alertDialog
                alertDialog.setMessageWithDetail(
                    activity.getString(R.string.message_not_content_data),
                    activity.getString(R.string.message_retry)
                )
                activity.mAlertDialog!!.setCancelable(false)
                activity.mAlertDialog!!
                    .setOnDismissListener { dialog: DialogInterface? -> activity.finish() }
                if (!activity.isFinishing) {
                    activity.mAlertDialog!!.show()
                }
            }
            // The progress indicator is hidden whichever message was chosen.
            activity.hideProgress()
        }
    }

    // Takes the last path segment of the URI as a plain file name without directory parts.
    private fun fileNameOf(uri: Uri): String? {
        // The result is null when the URI has no path segments, and File(segment).name removes any
        // directory part left in the segment.
        val segment = uri.lastPathSegment ?: return null
        val name = File(segment).name
        // "." and ".." become empty, so an appended name cannot point at the directory itself or
        // its parent.
        return if (name == "." || name == "..") "" else name
    }

    // Copies a file inside the directory to another name in the same directory.
    class FileMatchFunction(private val Path: String) {
        /**
         * Both names are appended to the same base directory, and the result is whatever
         * copyFileIfPossible reports.
         */
        fun filesMatch(path1: String, path2: String): Boolean {
            val sendFile = File(Path + path1)
            val targetFile = File(Path + path2)
            return AppUtils.copyFileIfPossible(sendFile, targetFile)
        }
    }
}
