/*
 * Shows a full-screen progress dialog while a list of files is downloaded one at a time through a
 * Fetch instance, then unpacks each finished file according to its type. startDownload stores the
 * caller's request list, shows the dialog, registers a listener and enqueues only the head of the
 * list. Each onCompleted extracts that file on a background dispatcher, removes the head and
 * enqueues the next one, so the list shrinks to empty as work proceeds. Progress is an integer
 * percent split evenly across files, and a shared preference flag records whether a batch was left
 * running. Results are left in extractedContentFiles, projectFilePath and allDone once the dialog
 * closes.
 */
package app.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import app.common.AppLogger
import app.common.AppUtils
import app.core.PreferenceStore
import app.ui.handlers.PenActivity
import app.ui.handlers.LogFormat
import app.util.ProgressAnimations
import com.wellatro.cms.thinkingmeme.R
import com.dinuscxj.progressbar.CircleProgressBar
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.fetch.FetchImpl
import com.tonyodev.fetch2core.DownloadBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

@SuppressLint("SetTextI18n", "CheckResult")
class DownloadDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
  /**
   * One download: srcPath is passed to Request as the source, targetPath is the local file, and
   * fileType picks the post-processing in onCompleted. "pen_content" and "content" are extracted;
   * any other value, including null, is only downloaded.
   */
  class RequestData(
    var srcPath: String,
    var targetPath: String,
    var fileType: String?
  )

  /**
   * Replaced by startDownload and startFetch; every listener callback and cancelFetch dereference
   * it with !!, so it must be set before any of them run.
   */
  private var fetcher: FetchImpl? = null
  /**
   * Divisor for per-file progress; it is set to the list size only after the empty-list check, so
   * it is never 0 when the listener runs.
   */
  private var totalFileCount = 0
  /**
   * Percent already earned by finished files. With 3 files each completion adds 100 / 3 = 33, so
   * integer division makes the bar top out at 99 rather than 100.
   */
  private var completedOffset = 0
  /**
   * Set true only when the last request completes; startDownload and resetState leave it
   * untouched.
   */
  @JvmField var allDone = false
  /**
   * Once onError sets it, every later onCompleted returns at once, so no further files are
   * extracted or enqueued; startDownload does not clear it.
   */
  private var hasError = false
  /**
   * Also read and written as noteId, so resetState zeroes that value too.
   */
  var retryCount = 0
  /**
   * Also read and written as pageId.
   */
  var retryLimit = 0
  /**
   * Holds the caller's list itself, not a copy; onCompleted removes its head after each file, so
   * the caller's list empties as downloads finish.
   */
  private lateinit var listRequestData: ArrayList<RequestData>
  /**
   * Kept so a second error dismisses the earlier message before a new one is shown.
   */
  private lateinit var mErrorDialog: MessageDialog
  /**
   * Used for preferences, error dialogs and the PenActivity finishing check instead of the
   * dialog's own context.
   */
  var hostContext: Context = context

  /**
   * Gets one Content.xml path per "content" request, in completion order; cleared at each
   * startDownload.
   */
  var extractedContentFiles : ArrayList<String> = ArrayList()
  /**
   * Path of the .Nproj file found after the latest "pen_content" extraction, or empty if none was
   * found.
   */
  var projectFilePath : String = ""

  /**
   * tempPath backs assignment and contentPath backs gameSeq; both are set by setDownloadInfo and
   * cleared by resetState.
   */
  var tempPath: String = ""
  var contentPath: String = ""

  /**
   * Runs when the error message is dismissed and through reset. It clears the download info and
   * the values exposed as noteId and pageId, but not allDone, hasError or the extraction results.
   */
  fun resetState() {
    tempPath = ""
    contentPath = ""
    retryCount = 0
    retryLimit = 0
  }

  /**
   * Starts the view at 0%, since the format argument evaluates to 0, before any download reports
   * progress.
   */
  init {
    setContentView(R.layout.dialog_download)

    val progressBar = findViewById<CircleProgressBar>(R.id.progress_bar)
    progressBar.setProgress(0)

    val progressText = findViewById<TextView>(R.id.progress_text)
    progressText.text = String.format("%d%%", (0f / 100f * 100f).toInt())
  }

  /**
   * Tears down the current Fetch instance (cancel, remove, close, in that order) and gets a fresh
   * one with the same configuration as startDownload. Any exception, including one from a null
   * fetcher, is swallowed and leaves fetcher as it was.
   */
  fun startFetch() {
    try {
      fetcher!!.cancelAll()
      fetcher!!.removeAll()
      fetcher!!.close()

      val appContext = context.applicationContext
      val configuration = FetchConfiguration.Builder(appContext).setNamespace("LibGlobalFetchLib").setDownloadConcurrentLimit(1).setProgressReportingInterval(2000L).enableLogging(false).build()
      fetcher = Fetch.Impl.getInstance(configuration) as FetchImpl
    } catch (e: Exception) {}
  }

  /**
   * Closes the Fetch instance and clears KEY_DOWNLOADING; if close throws, the flag stays set
   * because the second call is skipped.
   */
  private fun cancelFetch() {
    try {
      fetcher!!.close()
      saveDownloadingFlag(false)
    } catch (e: Exception) {}
  }

  // Maps the fetch error's position in its enum to a user-facing message
  private fun getErrorMessage(error: Error): String {
    // Ordinals follow the declaration order of Fetch's Error enum, so a change in that order
    // shifts every message. Several ordinals show only the enum's name, and any unlisted ordinal
    // gets the generic failure text.
    return when (error.ordinal) {
      2 -> "앱에 적절한 읽기 및 쓰기 권한이 없습니다"
      3 -> "연결 시간이 초과되었습니다."
      4 -> "다운로드 클라이언트가 호스트를 식별하거나 찾을 수 없습니다."
      5 -> "다운로드 클라이언트가 URL을 찾을 수 없습니다."
      6 -> "앱에 적절한 읽기 및 쓰기 권한이 없습니다."
      7 -> "장치에 다운로드를 할 수 있는 저장공간이 부족합니다."
      8 -> "장치에 활성 인터넷 연결이 없습니다."
      9 -> "서버에서 빈 응답을 반환했습니다."
      10 -> "동일한 파일을 요청하였습니다."
      11 -> error.name
      12 -> error.name
      13 -> "REQUEST_WITH_ID_ALREADY_EXIST"
      14 -> error.name
      15 -> "서버에서 실패한 응답을 반환"
      16 -> error.name
      17 -> "요청에 속한 파일이 삭제되었음을 나타냅니다. \n파일 외부 소스에 의해 삭제되었을 수 있습니다"
      18 -> error.name
      19 -> error.name
      20 -> error.name
      21 -> error.name
      22 -> error.name
      23 -> error.name
      24 -> error.name
      25 -> error.name
      26 -> error.name
      27 -> error.name
      28 -> error.name
      29 -> "다운로드를 위해 스토리지 시스템에 필요한 공간을 미리 할당하는 동안 오류 발생"
      30 -> "OS에서 \"http\"에 대한 연결을 허용하지 않으며 \"https\"가 필요함"
      else -> "알 수 없는 이유로 다운로드에 실패하였습니다."
    }
  }

  /**
   * Persists whether a batch is in progress; startDownload reads it to decide whether to reset
   * Fetch first. Failures are ignored.
   */
  private fun saveDownloadingFlag(bFlag: Boolean) {
    try {
      PreferenceStore.getInstance(hostContext).putBoolean("KEY_DOWNLOADING", bFlag)
      AppLogger.logInfo("KEY_DOWNLOADING : $bFlag")
    } catch (e: Exception) {}
  }

  /**
   * Starts a batch: it gets the shared Fetch instance and resets it if an earlier batch left
   * KEY_DOWNLOADING true. It then stores the list, shows the dialog, registers a listener and
   * enqueues only the first request; later requests are enqueued one by one from onCompleted.
   */
  fun startDownload(
    listRequestData: ArrayList<RequestData>
  ) {
    try {
      val appContext = context.applicationContext
      val configuration = FetchConfiguration.Builder(appContext).setNamespace("LibGlobalFetchLib").setDownloadConcurrentLimit(1).setProgressReportingInterval(2000L).enableLogging(false).build()
      fetcher = Fetch.Impl.getInstance(configuration) as FetchImpl
    } catch (e: Exception) {
      // Fallback when the first instance cannot be obtained: a hash-checking instance is built
      // from hostContext and all its downloads are cancelled and deleted. The method then returns
      // without showing anything or storing the list.
      try {
        val appContext = hostContext.applicationContext
        val configuration = FetchConfiguration.Builder(appContext).setNamespace("LibGlobalFetchLib").setDownloadConcurrentLimit(1).setProgressReportingInterval(2000L).enableLogging(false).enableHashCheck(true).build()
        val newFetcher = Fetch.Impl.getInstance(configuration) as FetchImpl
        newFetcher.cancelAll()
        newFetcher.deleteAll()
      } catch (e: Exception) {
        try {
          AppLogger.logUserInfo(e.toString())
        } catch (e: Exception) {}
      }
      return
    }

    // Read before the flag is set to true, so true here means an earlier batch never reached
    // cancelFetch; read errors count as false.
    val isDownloading = try {
      val flag = PreferenceStore.getInstance(hostContext).getBoolean("KEY_DOWNLOADING", false)
      try {
        AppLogger.logInfo("KEY_DOWNLOADING : $flag")
      } catch (e: Exception) {}
      flag
    } catch (e: Exception) {
      false
    }

    if (isDownloading) {
      startFetch()
    }

    // An empty list leaves the dialog hidden, the flag unchanged and the previous batch's list,
    // count and results in place.
    if (listRequestData.size == 0) {
      return
    }

    try {
      saveDownloadingFlag(true)
    } catch (e: Exception) {}

    // Results from the previous batch are cleared before any callback can add to them.
    this.extractedContentFiles = arrayListOf()
    this.projectFilePath = ""

    this.listRequestData = listRequestData
    this.completedOffset = 0
    this.totalFileCount = listRequestData.size

    try {
      // With a PenActivity host the dialog is shown only if that activity is not finishing; show
      // errors are ignored and downloading still proceeds.
      if (!isShowing) {
        if (hostContext is PenActivity) {
          if (!(hostContext as PenActivity).isFinishing) show()
        } else {
          show()
        }
      }
    } catch (e: Exception) {}

    val fetchListener = object: FetchListener {
      // Live share of the current file: at 50% of the second of 4 files the bar gets 25 + 50 / 4 =
      // 37.
      override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        updateProgress(
          completedOffset + (download.progress / totalFileCount)
        )
      }
      override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
        AppLogger.logInfo("Download : onStarted")
      }
      override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
        AppLogger.logInfo("Download : onDownloadBlockUpdated")
      }
      // Shows a non-cancelable message, and closing it resets the download info and dismisses this
      // dialog. The failed download is then deleted and removed from Fetch while the list keeps
      // its head, and nothing further is enqueued.
      override fun onError(download: Download, error: Error, throwable: Throwable?) {
        AppLogger.logInfo("Download : onError : ${error.name}")
        hasError = true
        try {
          if (::mErrorDialog.isInitialized) mErrorDialog.dismiss()
          mErrorDialog = MessageDialog(hostContext)
          mErrorDialog.setTitleAndMessage(
            hostContext.getString(R.string.error_message_er0004),
            getErrorMessage(error),
          )
          mErrorDialog.setCancelable(false)
          mErrorDialog.setOnDismissListener {
            resetState()
            try {
              dismiss()
            } catch (e: Exception) {}
          }
          mErrorDialog.show()
        } catch (e: Exception) {
          AppLogger.logUserInfo(e.toString())
        }
        fetcher!!.deleteAll()
        fetcher!!.remove(download.id)
      }
      override fun onCancelled(download: Download) {
        AppLogger.logInfo("Download : onCancelled")
      }
      override fun onCompleted(download: Download) {
        try {
          // Because hasError is not cleared by startDownload, a completion after any earlier error
          // is ignored.
          if (hasError) return

          if (requestList.size > 0) {
            // Extraction runs on Dispatchers.Default and is awaited, so removing the head,
            // updating progress and enqueueing the next request all happen on the main thread
            // after the file is unpacked.
            CoroutineScope(Dispatchers.Main).launch {
              // Extract the finished file off the main thread before moving on to the next request
              CoroutineScope(Dispatchers.Default).async {
                if (requestList.size > 0) {
                  // The head is the request that just completed, since only one request is
                  // enqueued at a time.
                  val rqst = requestList[0]

                  var msg: String
                  if (rqst.fileType == "pen_content") {
                    if (File(rqst.targetPath).isFile) LogFormat.appendAndLog(StringBuilder("파일은 존재함1  : ."), rqst.targetPath)
                    LogFormat.appendAndLog(StringBuilder("파일은 존재함2  : .").append(AppUtils.getParentPath(rqst.targetPath)), File.separator)

                    // Unzips into the folder holding the download. If AppUtils.unzip throws,
                    // zip4j's extractFile is tried, and a second failure is only logged.
                    val toUnzip = rqst.targetPath
                    val targetPathForUnzip = AppUtils.getParentPath(rqst.targetPath) + File.separator
                    AppLogger.logInfo(">>> Upzip Start")
                    try {
                      AppUtils.unzip(File(toUnzip), File(targetPathForUnzip.replace("\\", "/")))
                    } catch (e: Exception) {
                      e.printStackTrace()
                      try {
                        net.lingala.zip4j.ZipFile(toUnzip).extractFile(targetPathForUnzip, targetPathForUnzip.replace("\\", "/"))
                        AppLogger.logInfo("실패하면 다른 unzip 라이브러리 사용  원본 : ")
                      } catch (e: Exception) {
                        AppLogger.logUserInfo(e.toString())
                      }
                    }
                    AppLogger.logInfo(">>> Upzip End")

                    //.Nproj 경로구하기
                    var projPath = ""
                    try {
                      // Searches the download's folder and its direct subfolders for a file whose
                      // extension is Nproj, case-insensitively; the last match in listing order
                      // wins. An unreadable folder throws inside the try and leaves the path
                      // empty.
                      var foundPath = ""
                      val dir = File(AppUtils.getParentPath(rqst.targetPath) + File.separator)
                      for (item: File in dir.listFiles()!!) {
                        if (item.isDirectory) {
                          for (item in File(item.absolutePath).listFiles()!!) {
                            // A path without a dot makes lastIndexOf return -1, so the whole path
                            // is compared and cannot match.
                            if ("Nproj".equals(item.absolutePath.substring(item.absolutePath.lastIndexOf(".")+1, item.absolutePath.length), ignoreCase = true)) foundPath = item.absolutePath
                          }
                        } else {
                          if ("Nproj".equals(item.absolutePath.substring(item.absolutePath.lastIndexOf(".")+1, item.absolutePath.length), ignoreCase = true)) foundPath = item.absolutePath
                        }
                      }
                      projPath = foundPath
                    } catch (e : Exception) {
                    }
                    projectFilePath = projPath

                  } else if (rqst.fileType == "content") {
                    msg = "파일은 존재함 : ."
                    LogFormat.appendAndLog(StringBuilder(msg), rqst.targetPath)

                    // The downloaded file is passed to z.d together with a sibling path ending in
                    // .z, and that .z file is what gets unzipped.
                    val toUnzip = rqst.targetPath
                    val targetPathForUnzip = AppUtils.getParentPath(rqst.targetPath) + File.separator
                    val orgfilenametmp = toUnzip
                    val zFilepath = "$orgfilenametmp.z"

                    val z = androidx.camera.view.k_2()

                    // 복호화====================
                    AppLogger.logInfo(">>> decode Start")
                    // I/O failures are only printed; the unzip below still runs on whatever .z
                    // file exists.
                    try {
                      z.d(toUnzip, zFilepath)
                    } catch (e: FileNotFoundException) {
                      e.printStackTrace()
                    } catch (e: IOException) {
                      e.printStackTrace()
                    }
                    AppLogger.logInfo(">>> decode End")

                    // 압축풀기====================
                    AppLogger.logInfo(">>> Upzip Start")
                    try {
                      // The fallback extracts only Content.xml from the .z archive into the same
                      // folder.
                      AppUtils.unzip(File(zFilepath), File(targetPathForUnzip.replace("\\", "/")))
                    } catch (e: Exception)
                    {
                      try {
                        net.lingala.zip4j.ZipFile(zFilepath).extractFile("Content.xml", targetPathForUnzip.replace("\\", "/"))
                        AppLogger.logInfo("실패하면 다른 unzip 라이브러리 사용  원본 : $zFilepath 압축풀 파일명 : Content.xml 대상폴더 : ${targetPathForUnzip.replace("\\", "/")}")
                      } catch (e: Exception) {
                        AppLogger.logUserInfo(e.toString())
                      }
                      e.printStackTrace()
                    }
                    AppLogger.logInfo(">>> Upzip End")


                    // zip파일 삭제
                    AppLogger.logInfo(">>> delete temp file start")
                    // The .z file is deleted whether or not extraction worked.
                    File(zFilepath).delete()
                    AppLogger.logInfo(">>> delete temp file end")


                    // 추출된 파일 경로 저장
                    val strExtractedFilePath = targetPathForUnzip + "Content.xml"

                    // The path is added whether or not either unzip succeeded.
                    extractedContentFiles.add(element = strExtractedFilePath)
                  }
                }
              }.await()

              if (requestList.size > 0) {
                requestList.removeAt(0)
              }
              // A finished download at 100 adds 100 / totalFileCount here, for example 25 with 4
              // files.
              completedOffset += download.progress / totalFileCount
              updateProgress(completedOffset)

              if (requestList.size > 0) {
                val rqst = requestList[0]
                // The next request is built from the new head and enqueued on the same fetcher, so
                // one download stays in flight.
                val request = Request(rqst.srcPath, rqst.targetPath)
                fetcher!!.enqueue(request)
                AppLogger.logInfo("download22 : ${rqst.srcPath}")
                LogFormat.appendAndLog(StringBuilder().append("download22 : "), rqst.targetPath)
              } else {
                try {
                  try {
                    // Last file done. With a PenActivity host the dialog is dismissed only if the
                    // activity is not finishing, otherwise only if it is showing. An
                    // IllegalArgumentException skips cancelFetch, so KEY_DOWNLOADING stays true.
                    AppLogger.logInfo("모두 다운로드 완료 ")
                    allDone = true

                    if (hostContext is PenActivity) {
                      if (!(hostContext as PenActivity).isFinishing) {
                        cancelFetch()
                        dismiss()
                      }
                    } else {
                      if (isShowing) {
                        cancelFetch()
                        dismiss()
                      }
                    }
                  } catch (e: IllegalArgumentException) {
                    dismiss()
                  }
                } catch (e: Exception) {}
              }
            }
          } else {
            // Same ending when a completion arrives with the list already empty.
            try {
              AppLogger.logInfo("모두 다운로드 완료 ")
              allDone = true

              if (hostContext is PenActivity) {
                if (!(hostContext as PenActivity).isFinishing) {
                  cancelFetch()
                  dismiss()
                }
              } else {
                if (isShowing) {
                  cancelFetch()
                  dismiss()
                }
              }
            } catch (e: IllegalArgumentException) {
              try {
                dismiss()
              } catch (e: Exception) {}
            }
          }
        } catch (e: Exception) {
          AppLogger.logUserInfo(e.toString())
        }
      }
      override fun onRemoved(download: Download) {
        AppLogger.logInfo("Download : onRemoved")
      }
      override fun onPaused(download: Download) {
        AppLogger.logInfo("Download : onPaused")
      }
      override fun onDeleted(download: Download) {
        AppLogger.logInfo("Download : onDeleted")
      }
      override fun onAdded(download: Download) {
        AppLogger.logInfo("Download : onAdded : ${download.file}")
      }
      override fun onWaitingNetwork(download: Download) {
        AppLogger.logInfo("Download : onWaitingNetwork")
      }
      override fun onQueued(download: Download, outOfOrderBlocks: Boolean) {
        // Same formula as onProgress, so queueing a file redraws the bar at the current offset
        // plus that file's progress.
        updateProgress(
          completedOffset + (download.progress / totalFileCount)
        )
      }
    }

    // Attached to the fetcher chosen above, which startFetch may have replaced.
    fetcher!!.addListener(fetchListener)

    // Only the head is enqueued; totalFileCount stays fixed while the list shrinks.
    if (this.listRequestData.size > 0) {
      val rqstToAdd = this.listRequestData[0]
      AppLogger.logInfo("download11 : ${rqstToAdd.targetPath}")
      AppLogger.logInfo("download22 : ${rqstToAdd.srcPath}")
      val request = Request(rqstToAdd.srcPath, rqstToAdd.targetPath)
      fetcher!!.enqueue(request)
    }
  }

  /**
   * Live view of the stored list, not a copy; reading it before any startDownload stores a list
   * throws, since the backing field is lateinit.
   */
  val requestList: ArrayList<RequestData>
    get() = this.listRequestData

  /**
   * Looks the views up on each call. The animator callback casts animatedValue to Int and writes
   * it as a percent, so the text follows the bar frame by frame.
   */
  private fun updateProgress(percent: Int) {
    val progressBar = findViewById<CircleProgressBar>(R.id.progress_bar)
    ProgressAnimations.animateProgress(progressBar, percent) { animation: ValueAnimator ->
      val animatedValue = animation.animatedValue as Int
      val progressText = findViewById<TextView>(R.id.progress_text)
      progressText.text = String.format("%d%%", animatedValue)
    }
  }
  val isAllDone: Boolean
    get() = allDone

  fun reset() = resetState()
  /**
   * gameSeq goes to contentPath and assignment to tempPath, the same fields the gameSeq and
   * assignment properties read.
   */
  fun setDownloadInfo(gameSeq: String, assignment: String) {
    contentPath = gameSeq
    tempPath = assignment
  }

  // 펜/QR 다운로드 정보 (닫힌 뒤 DownloadDismissListener 가 읽는다)
  var noteId: Int
    get() = retryCount
    set(value) { retryCount = value }
  /**
   * Reads and writes retryLimit, as noteId does with retryCount, so resetState zeroes both.
   */
  var pageId: Int
    get() = retryLimit
    set(value) { retryLimit = value }
  var gameSeq: String
    get() = contentPath
    set(value) { contentPath = value }
  var assignment: String
    get() = tempPath
    set(value) { tempPath = value }
}
