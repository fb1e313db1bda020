/*
 * Loads a note screen's data in the background, then plans and runs the downloads that the screen
 * needs. If the load succeeds, each page component's submitted entries and pending handwriting URL
 * become download requests, and the component's file-name fields are filled from each URL's last
 * path segment. All requests go to one download dialog. Its dismiss listener copies the downloaded
 * files under fixed names and then opens the note views or shows the save result. The file names
 * must be recorded before the dialog closes, because the copy step reads them back from the same
 * components. A failed load or a lost network ends in a blocking message dialog instead.
 */
package app.ui.handlers

import android.content.DialogInterface
import android.net.Uri
import app.common.AppLogger
import app.common.AppUtils
import app.dialog.DownloadDialog
import app.dialog.MessageDialog
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent
import app.storage.StoragePaths
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * Holds only the activity, and every field and helper used in run is reached through it.
 */
class InitDataCoroutine(
    private val activity: NoteActivitySummer2022
) {
    /**
     * Suspends until the load finishes. The work after await runs in the calling coroutine's
     * context, and that work creates and shows dialogs.
     */
    suspend fun run(scope: CoroutineScope) {
        // Runs with the activity as receiver, so names such as pageComponents,
        // backgroundDispatcher and the dialog fields resolve to its members.
        activity.run {
            val tempResult = scope.async(backgroundDispatcher) {
                // runBlocking occupies one background-dispatcher thread until load() returns,
                // while the caller only suspends on await.
                runBlocking { SummerDataLoadTask(activity).load() }
            }
            val result = tempResult.await()
            // A false result skips all download planning and goes to the retry message at the
            // bottom.
            if (result) {
                //기본 데이터 준비 완료
                val requestArray = ArrayList<DownloadDialog.RequestData>()
                for (component in pageComponents) {
                    //1. 서버에 제출되였던 정보들만 디폴트 정보를 알아내기 위한 처리
                    val jsonArray = component.pageSubmitData
                    // Entries are parsed from the component's submitted JSON. An empty result
                    // means nothing was submitted for this page, and the else branch clears its
                    // study directory.
                    val submit_pens = parseSubmitInfo(jsonArray)
                    if (submit_pens.size > 0) {
                        var is_pen = false
                        for (submit_pen in submit_pens) {
                            is_pen = equalsNormalized(submit_pen.element_value, "pen")
                        }
                        for (submitInfo in submit_pens) {
                            // The path depends only on the component, so every file of one
                            // component lands in the same folder.
                            val studyDirectory = StoragePaths.getStudyDirectory(activity, component)
                            if (equalsNormalized(submitInfo.element, "image_url") ||
                                equalsNormalized(submitInfo.element, "pen_drawing_url") ||
                                equalsNormalized(submitInfo.element, "thumbnail_url")
                            ) {
                                val submitUri = Uri.parse(submitInfo.element_value)
                                // The file name is the URL's last path segment; for example, a
                                // value ending in /upload/a1.jpg gives a1.jpg. It is null when the
                                // URL has no path segment.
                                var fileName = submitUri.lastPathSegment
                                if (equalsNormalized(
                                        submitInfo.element,
                                        "image_url"
                                    )
                                )  //이미지 설정
                                {
                                    // An image URL is stored as the pen image when is_pen is set,
                                    // otherwise as the plain submitted image. The two are later
                                    // copied to pen_save.jpg and image_save.jpg respectively.
                                    if (is_pen) {
                                        component.fileNameSubmitPenImage = fileName
                                    } else {
                                        component.fileNameSubmitImage = fileName
                                    }
                                } else if (equalsNormalized(
                                        submitInfo.element,
                                        "pen_drawing_url"
                                    )
                                ) {
                                    component.fileNamePenDrawing = fileName
                                } else if (equalsNormalized(
                                        submitInfo.element,
                                        "thumbnail_url"
                                    )
                                ) {
                                    component.fileNameThumbnail = fileName
                                }
                                // The fallback renames only the download target. The component
                                // field set above keeps the null or empty value, so the later copy
                                // step does not see temp.jpg.
                                if (fileName.isNullOrEmpty()) fileName = "temp.jpg"
                                AppLogger.logInfo("uriToFileName : $fileName")
                                // Target is the study directory joined with the file name, for
                                // example studyDirectory + "a1.jpg".
                                requestArray.add(
                                    DownloadDialog.RequestData(
                                        submitInfo.element_value,
                                        studyDirectory + fileName,
                                        "study_data "
                                    )
                                )
                            }
                        }
                    } else {
                        // With no submitted entries, the component's study directory is deleted,
                        // so no earlier files there can be copied later.
                        AppUtils.deleteRecursively(StoragePaths.getStudyDirectory(activity, component))
                    }
                    //2. 필기에 대한 정보 설정
                    try {
                        // A pending handwriting URL is downloaded into the component's temp
                        // directory, not the study directory.
                        val temp = component.downTemporaryUrl
                        if (temp != null && temp.isNotEmpty()) {
                            // The block's value is fileName alone, so fileNameEditPenDrawing
                            // stores the bare name and the copy step joins it with the temp
                            // directory again.
                            val downFullPath = activity.run {
                                val tempDirectory = StoragePaths.getTempDirectory(activity, component)
                                val uri = Uri.parse(component.downTemporaryUrl)
                                val fileName = uri.lastPathSegment
                                requestArray.add(
                                    DownloadDialog.RequestData(
                                        component.downTemporaryUrl,
                                        tempDirectory + fileName,
                                        "temp_data "
                                    )
                                )
                                AppLogger.logInfo("필기 데이터 다운로드 타겟:  " + tempDirectory + fileName)
                                AppLogger.logInfo("필기 데이터 다운로드 소스 : " + component.downTemporaryUrl)
                                fileName
                            }
                            component.fileNameEditPenDrawing = downFullPath
                        }
                    } catch (_: Exception) {
                    }
                }

                //3. 준비된 컨텐츠 다운로드 요청
                if (requestArray.size > 0) {
                    // Requests exist, so network access is checked before anything is fetched.
                    activity.run {
                        if (AppUtils.isNetworkConnected(activity.getContextOrThrow())) {
                            // Any earlier download dialog is dismissed before its reference is
                            // replaced, so it does not stay on screen untracked. Dismissing it
                            // also runs its own dismiss listener.
                            if (mContentDownloadDialog != null) mContentDownloadDialog?.dismiss()
                            showProgress("")
                            mContentDownloadDialog = DownloadDialog(activity.getContextOrThrow())
                            // Not cancelable, so back presses and outside taps do not close the
                            // dialog.
                            mContentDownloadDialog?.setCancelable(false)
                            mContentDownloadDialog?.setOnDismissListener(object :
                                DialogInterface.OnDismissListener {
                                override fun onDismiss(dialogInterface: DialogInterface) {
                                    // The cast holds because this listener is attached only to the
                                    // DownloadDialog created above.
                                    val downloadDialog = dialogInterface as DownloadDialog
                                    try {
                                        //모든 데이터가 다운로드 되였은면 컨텐츠 화면을 시작
                                        if (downloadDialog.isAllDone) {
                                            // Collects the components whose handwriting copy
                                            // failed. Any entry here leads to showSaveSuccess
                                            // instead of the note views.
                                            val copyArray = ArrayList<ItemPageComponent>()
                                            for (copyComponent in pageComponents) {
                                                val fileNamePenDrawing = copyComponent.fileNamePenDrawing
                                                val studyDirectory =
                                                    StoragePaths.getStudyDirectory(activity, copyComponent)
                                                val tempDirectory =
                                                    StoragePaths.getTempDirectory(activity, copyComponent)
                                                // copies one file to another inside the study directory
                                                val copyInStudyDirectory = { path1: String, path2: String ->
                                                    AppUtils.copyFileIfPossible(
                                                        File(studyDirectory + path1),
                                                        File(studyDirectory + path2)
                                                    )
                                                }
                                                // Each submitted file is copied within the study
                                                // directory under a fixed name; for example, a1.jpg
                                                // becomes image_save.jpg. The results are only
                                                // logged, so a failed copy does not stop the loop.
                                                val imageCopied = copyInStudyDirectory(
                                                    copyComponent.fileNameSubmitImage,
                                                    "image_save.jpg"
                                                )
                                                val penImageCopied = copyInStudyDirectory(
                                                    copyComponent.fileNameSubmitPenImage,
                                                    "pen_save.jpg"
                                                )
                                                val penDrawingCopied = copyInStudyDirectory(
                                                    copyComponent.fileNamePenDrawing,
                                                    "pen_save.dat"
                                                )
                                                val thumbnailCopied = copyInStudyDirectory(
                                                    copyComponent.fileNameThumbnail,
                                                    "thumbnail.jpg"
                                                )
                                                AppLogger.logInfo("파일 복사 fileNameSubmitImage : " + copyComponent.fileNameSubmitImage + "   " + imageCopied)
                                                AppLogger.logInfo("파일 복사 fileNameSubmitPenImage : " + copyComponent.fileNameSubmitPenImage + "   " + penImageCopied)
                                                AppLogger.logInfo("파일 복사 fileNameSubmitImage : " + copyComponent.fileNamePenDrawing + "   " + penDrawingCopied)
                                                AppLogger.logInfo("파일 복사 fileNameSubmitImage : " + copyComponent.fileNameThumbnail + "   " + thumbnailCopied)
                                                try {
                                                    // Only components with a pending handwriting
                                                    // download reach this copy. An exception skips just
                                                    // this component, and the loop goes on.
                                                    if (copyComponent.fileNameEditPenDrawing.isNotEmpty()) {
                                                        val source =
                                                            File(tempDirectory + copyComponent.fileNameEditPenDrawing)
                                                        val copyRo =
                                                            File(tempDirectory + "pen_save.dat")
                                                        val isTempPenDrawing = AppUtils.copyFileIfPossible(
                                                            source,
                                                            copyRo
                                                        )
                                                        // After a successful copy, the pen_save.dat path is
                                                        // passed to syncTempData with "N" and true.
                                                        if (isTempPenDrawing) {
                                                            AppLogger.logInfo("필기 데이터 파일 복사 isTempPenDrawing : " + copyComponent.fileNameEditPenDrawing + "   " + isTempPenDrawing)
                                                            syncTempData(tempDirectory + "pen_save.dat",
                                                                "N",
                                                                copyComponent,
                                                                true )
                                                            AppLogger.logInfo("필기 데이터 파일 복사 db 업데이트 : " + tempDirectory + "pen_save.dat")
                                                        } else {
                                                            // A failed copy is recorded here, and this is the
                                                            // only place copyArray grows.
                                                            copyArray.add(copyComponent)
                                                            AppLogger.logInfo("필기 데이터 파일 복사 실패: " + tempDirectory + "pen_save.dat")
                                                        }
                                                    }
                                                } catch (_: java.lang.Exception) {
                                                }
                                            }
                                            // The note views open only when every needed
                                            // handwriting copy succeeded or none was needed.
                                            if (copyArray.size == 0) {
                                                activity.initNoteViews()
                                            } else {
                                                showSaveSuccess()
                                            }
                                        } else {
                                            // Reached when the dialog closes before every download
                                            // is done.
                                            handleSubmitFinished(hasPendingSave)
                                        }
                                    } catch (_: Exception) {
                                        hideProgress()
                                    } finally {
                                        // The progress shown before the download is hidden however
                                        // the dismiss handling ends.
                                        hideProgress()
                                    }
                                }
                            })
                            // Started only after the listener is attached, so the listener is in
                            // place when the dialog closes.
                            mContentDownloadDialog?.startDownload(requestArray)
                        } else {
                            // Offline with pending downloads: the connection-lost message cannot
                            // be cancelled, and closing it finishes the activity.
                            if (mAlertDialog != null) mAlertDialog?.dismiss()
                            mAlertDialog = MessageDialog(activity.getContextOrThrow())
                            mAlertDialog?.setMessage(getString(R.string.alert_connection_is_lost))
                            mAlertDialog?.setCancelable(false)
                            mAlertDialog?.setOnDismissListener(object :
                                DialogInterface.OnDismissListener {
                                override fun onDismiss(dialog: DialogInterface) {
                                    finish()
                                }
                            })
                            // Shown only while the activity is not finishing, since showing a
                            // dialog on a finishing activity can fail.
                            if (!isFinishing) mAlertDialog?.show()
                        }
                    }
                } else {
                    //컨텐츠를 다운로드할 필요가 없은 경우에는 바로 데이터 초기화
                    activity.initNoteViews()
                    // No dialog takes over in this branch, so the progress is hidden directly.
                    hideProgress()
                }
            } else {
                // Load failed: a message with a retry-labelled button is shown, and its dismissal
                // is left to ExitOnDismissListener.
                activity.run {
                    if (mAlertDialog != null) mAlertDialog?.dismiss()
                    mAlertDialog = MessageDialog(getContextOrThrow())
                    mAlertDialog?.setMessageAndButton(
                        getString(R.string.message_not_content_data),
                        getString(R.string.message_retry)
                    )
                    mAlertDialog?.setCancelable(false)
                    mAlertDialog?.setOnDismissListener(ExitOnDismissListener(this))
                    if (!isFinishing) mAlertDialog?.show()
                    hideProgress()
                }
            }
        }
    }
}
