/*
 * Prepares PortfolioMathDiary's pages after its init coroutine succeeds. For each page, the submit
 * entries are parsed and the local names of the submitted image, pen image, pen drawing and
 * thumbnail are recorded on the page. Their URLs are queued for download into the page's component
 * folder, and pages without entries have that folder deleted. AR entries of video type set
 * diary.currentItem. Queued files are fetched through a DownloadDialog whose dismiss listener
 * picks the complete or error callback, and both callbacks end in initViews; with nothing queued,
 * views are built right away, and a failed init shows a message and closes the diary.
 */
package app.ui.handlers

import android.app.Dialog
import android.net.Uri
import app.common.AppLogger
import app.common.AppUtils
import app.dialog.DownloadDialog
import app.storage.StoragePaths
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.PortfolioMathDiary
import com.wellatro.cms.thinkingmeme.model.ARItem
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import java.io.File
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.fetch.FetchImpl

/**
 * Loads the page data of PortfolioMathDiary on init and downloads the files
 * submitted for each page.
 */
class SubmitDataLoader(private val diary: PortfolioMathDiary) {
    suspend fun invokeSuspend() {
        // PortfolioInitCoroutine runs on diary.lazyDispatcher, and its result is read as a Boolean
        // success flag.
        val loaded = withContext(diary.lazyDispatcher, PortfolioInitCoroutine(diary, null) as suspend CoroutineScope.() -> Any?)
        if (loaded as Boolean) {
            // Collects downloads from every page so that a single DownloadDialog fetches them all
            // together.
            val arrayList = ArrayList<DownloadDialog.RequestData>()
            for (itemPageComponent in diary.pages) {
                val parseSubmitInfo = diary.parseSubmitInfo(itemPageComponent.pageSubmitData)
                if (parseSubmitInfo.size > 0) {
                    // only the last entry decides whether the image is a pen image
                    var z = false
                    // For example, if entries with values "pen" and then "x" are seen, z ends as
                    // false.
                    for (pageSubmitInfo in parseSubmitInfo) {
                        z = diary.equalsNormalized(pageSubmitInfo.element_value, "pen")
                    }
                    // componentPath is joined to file names by plain concatenation, both for
                    // download targets and inside isInsideFolder.
                    val componentPath = StoragePaths.getComponentPath(diary, itemPageComponent)
                    for (pageSubmitInfo2 in parseSubmitInfo) {
                        if (diary.equalsNormalized(pageSubmitInfo2.element, "image_url")
                            || diary.equalsNormalized(pageSubmitInfo2.element, "pen_drawing_url")
                            || diary.equalsNormalized(pageSubmitInfo2.element, "thumbnail_url")
                        ) {
                            // lastPathSegment is the final path segment without the query; for a
                            // URL path ending in /files/img.jpg it is img.jpg.
                            val uri = Uri.parse(pageSubmitInfo2.element_value)
                            var lastPathSegment = uri.lastPathSegment
                            // Entries whose name resolves outside componentPath are skipped
                            // entirely, so no name is recorded and nothing is downloaded; a null
                            // segment is not checked here.
                            if (lastPathSegment != null && !isInsideFolder(componentPath, lastPathSegment)) {
                                continue
                            }
                            // image_url fills the pen-image field when z is true and the plain
                            // image field otherwise.
                            if (diary.equalsNormalized(pageSubmitInfo2.element, "image_url")) {
                                if (z) {
                                    itemPageComponent.fileNameSubmitPenImage = lastPathSegment
                                } else {
                                    itemPageComponent.fileNameSubmitImage = lastPathSegment
                                }
                            } else if (diary.equalsNormalized(
                                    pageSubmitInfo2.element,
                                    "pen_drawing_url"
                                )
                            ) {
                                itemPageComponent.fileNamePenDrawing = lastPathSegment
                            } else if (diary.equalsNormalized(
                                    pageSubmitInfo2.element,
                                    "thumbnail_url"
                                )
                            ) {
                                itemPageComponent.fileNameThumbnail = lastPathSegment
                            }
                            // The page's name fields keep the original null or empty value; only
                            // the download target falls back to temp.jpg, so several nameless
                            // entries on one page share one target path.
                            if (lastPathSegment.isNullOrEmpty()) {
                                lastPathSegment = "temp.jpg"
                            }
                            AppLogger.logInfo("uriToFileName : $lastPathSegment")
                            arrayList.add(
                                DownloadDialog.RequestData(
                                    pageSubmitInfo2.element_value,
                                    componentPath + lastPathSegment,
                                    "study_data "
                                )
                            )
                        }
                    }

                    // AR submit data
                    val parseSubmitInfo2 = diary.parseSubmitInfo(itemPageComponent.arSubmitData)
                    // AR data is read only for pages whose page submit data has entries, because
                    // this block sits inside that branch.
                    if (parseSubmitInfo2.size > 0) {
                        var ar_video_url = ""
                        var ar_video_thumnail_url = ""
                        var ar_video_time = 0
                        val date = itemPageComponent.arSubmitDate
                        var z2 = false
                        for (pageSubmitInfo3 in parseSubmitInfo2) {
                            if (diary.equalsNormalized(pageSubmitInfo3.element, "submit_type")) {
                                // If several submit_type entries appear, the last one decides
                                // whether this is a video.
                                z2 = diary.equalsNormalized(pageSubmitInfo3.element_value, "video")
                            } else if (diary.equalsNormalized(pageSubmitInfo3.element, "ar_thumbnail_url")) {
                                ar_video_thumnail_url = pageSubmitInfo3.element_value
                            } else if (diary.equalsNormalized(pageSubmitInfo3.element, "ar_video_url")) {
                                ar_video_url = pageSubmitInfo3.element_value
                            } else if (diary.equalsNormalized(pageSubmitInfo3.element, "ar_video_time")) {
                                try {
                                    // A missing or non-numeric ar_video_time leaves the value at
                                    // 0.
                                    ar_video_time = pageSubmitInfo3.element_value.toInt()
                                } catch (e: Exception) {
                                    ar_video_time = 0
                                }
                            }
                        }
                        if (z2) {
                            // Each qualifying page overwrites currentItem, so the last video page
                            // in diary.pages wins.
                            diary.currentItem = ARItem(
                                ar_video_url,
                                ar_video_thumnail_url,
                                ar_video_time,
                                date,
                                false,
                                true
                            )
                        }
                    }
                } else {
                    // A page with no submit entries has its component folder removed, clearing
                    // files left from earlier loads.
                    AppUtils.deleteRecursively(
                        StoragePaths.getComponentPath(diary, itemPageComponent)
                    )
                }
            }
            if (arrayList.size > 0) {
                // The comparison results are only logged; this callback's effect on the screen
                // comes from initViews at its end.
                val portfolioCompleteCallback: () -> Unit = {
                    for (itemPageComponent in diary.pages) {
                        val componentPath2 = StoragePaths.getComponentPath(diary, itemPageComponent)
                        val fileEqualityChecker = FileEqualityChecker(componentPath2)
                        val fileNameSubmitImage = itemPageComponent.fileNameSubmitImage
                        val compareFiles = fileEqualityChecker.compareFiles(fileNameSubmitImage, "image_save.jpg")
                        val fileNameSubmitPenImage = itemPageComponent.fileNameSubmitPenImage
                        val compareFiles2 = fileEqualityChecker.compareFiles(fileNameSubmitPenImage, "pen_save.jpg")
                        val fileNamePenDrawing = itemPageComponent.fileNamePenDrawing
                        val compareFiles3 = fileEqualityChecker.compareFiles(fileNamePenDrawing, "pen_save.dat")
                        val fileNameThumbnail = itemPageComponent.fileNameThumbnail
                        val compareFiles4 = fileEqualityChecker.compareFiles(fileNameThumbnail, "thumbnail.jpg")
                        var sb = StringBuilder().apply {
                            append("파일 복사 fileNameSubmitImage : ")
                            append(itemPageComponent.fileNameSubmitImage)
                            append("   ")
                            append(compareFiles)
                        }.toString()
                        AppLogger.logInfo(sb)
                        sb = "파일 복사 fileNameSubmitPenImage : " + itemPageComponent.fileNameSubmitPenImage + "   " + compareFiles2
                        AppLogger.logInfo(sb)
                        sb = "파일 복사 fileNameSubmitImage : " + itemPageComponent.fileNamePenDrawing + "   " + compareFiles3
                        AppLogger.logInfo(sb)
                        sb = "파일 복사 fileNameSubmitImage : " + itemPageComponent.fileNameThumbnail + "   " + compareFiles4
                        AppLogger.logInfo(sb)
                    }
                    PortfolioMathDiary.initViews(diary)
                }
                // Cancels and deletes all downloads through a Fetch instance built for the diary
                // context, then builds views; if any step throws, the exception is logged and
                // initViews is not reached.
                val portfolioErrorCallback: () -> Unit = {
                    try {
                        val configuration = FetchConfiguration.Builder(diary.getContextOrThrow()).build()
                        val downloader = Fetch.Impl.getInstance(configuration) as FetchImpl
                        downloader.cancelAll()
                        downloader.deleteAll()
                        PortfolioMathDiary.initViews(diary)
                    } catch (exception: Exception) {
                        AppLogger.logUserInfo(exception.toString())
                    }
                }
                // With no network, the queued list is dropped and the dialog's action is
                // PortfolioFinishAction; progress is not dismissed on this path.
                if (!AppUtils.isNetworkConnected(diary.getContextOrThrow())) {
                    PortfolioMathDiary.showMessageDialog(
                        diary,
                        diary.getString(R.string.alert_connection_is_lost),
                        PortfolioFinishAction(diary)
                    )
                } else {
                    // pageHelper holds the currently shown dialog; any previous one is dismissed
                    // before the new DownloadDialog takes its place.
                    val dialog: Dialog? = diary.pageHelper
                    if (dialog != null) {
                        dialog.dismiss()
                    }
                    diary.showProgress("페이지 데이터를 가져오는 중입니다.")
                    val dialog2 = DownloadDialog(diary.getContextOrThrow())
                    // A non-cancelable dialog is not dismissed by back presses or outside touches,
                    // so the listener runs only when the dialog is dismissed by code.
                    dialog2.setCancelable(false)
                    dialog2.setOnDismissListener(
                        PortfolioDismissListener(
                            dialog2,
                            diary,
                            portfolioCompleteCallback,
                            portfolioErrorCallback
                        )
                    )
                    // The dismiss listener is attached before the download starts, so a dismissal
                    // at any point reaches it.
                    dialog2.startDownload(arrayList)
                    diary.pageHelper = (dialog2 as Dialog)
                }
            } else {
                // With nothing to download, views are built from the files already on disk and
                // progress is dismissed at once.
                PortfolioMathDiary.initViews(diary)
                diary.dismissProgress()
            }
            return
        }
        // Reached only when the init coroutine returned false; the dialog's action finishes the
        // diary.
        val message = diary.getString(R.string.message_not_content_data)
        PortfolioMathDiary.showMessageDialog(diary, message, { diary.finish() })
        diary.dismissProgress()
    }

    /**
     * Both paths are canonicalized, so "." and ".." segments and symlinks are resolved before
     * comparing. With base "/d/c/", the name "img.jpg" gives "/d/c/img.jpg", which starts with
     * "/d/c/" and passes. The name ".." gives "/d", which fails.
     */
    private fun isInsideFolder(base: String, name: String): Boolean {
        val baseDir = File(base).canonicalFile
        val target = File(base + name).canonicalFile
        return target == baseDir || target.path.startsWith(baseDir.path + File.separator)
    }
}
