/*
 * Uploads a list of files one after another and drives a progress dialog on `owner` while doing
 * so, returning one result string per input item. `invoke` resets the shared counters on `owner`,
 * sums the total byte size up front, then uploads each file through `AzureManager.UploadFile`. The
 * inner classes run on the main thread and share that state. Each upload's progress listener
 * updates a per-file bar and an overall bar, while a success step adds the file's bytes to
 * `lastSubmitTime` so the overall percentage stays cumulative.
 */
package app.sync

import android.widget.TextView
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.model.AzureManager
import com.wellatro.cms.thinkingmeme.model.itemMultipleUpload
import app.dialog.ProgressTextUpdater
import app.dialog.UploadProgressDialog
import app.common.AppLogger
import app.upload.UploadProgress
import app.util.setAnimatedProgress
import com.dinuscxj.progressbar.CircleProgressBar
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * `owner` supplies the dialog, context and the mutable counters (`counter`, `lastSyncTime`,
 * `lastSubmitTime`) that this class resets and updates.
 */
class MultipleUploadSuspend(private val owner: Synchronizer, private val uploads: List<itemMultipleUpload>) {
    // number of files uploaded so far
    private var count: Int = 0

 suspend fun invoke(input: CoroutineScope): List<String> {

        val resultList = ArrayList<String>()
        // -1 is never a real percentage, so the first progress report always differs and triggers
        // an animation.
        owner.counter = -1

     val uploadCount: Int = uploads.size
     count = 0
     owner.lastSyncTime = 0
     owner.lastSubmitTime = 0

     // Byte total for the overall bar; `File.length()` returns 0 for a missing file, so skipped
     // items add nothing.
     for (item in uploads)
     {
         val file = File(item.getUploadFilePath());
         owner.lastSyncTime += file.length()
     }

        try {
            withContext(Dispatchers.Main){
                val dialog = owner.uploadDialog
                dialog.setUploadCount(count, uploadCount)
                dialog.show()
            }

            for ((index,item) in uploads.withIndex()){

                val file = File(item.getUploadFilePath());

                AppLogger.logInfo (file.toString());

                if (file.exists()) {


                    withContext(Dispatchers.Main) {
                        UploadTextUpdate(index,item,this@MultipleUploadSuspend, resultList, count, uploadCount).invoke()
                    }
                    val progressListener : UploadProgress.Listener = UploadProgressListener(this@MultipleUploadSuspend, resultList)

                    val img = AzureManager.UploadFile(owner.context,item.getUploadFileSaveUrl(),file,progressListener)

                    AppLogger.logInfo ("is file : " + file.absoluteFile);

                    withContext(Dispatchers.Main) {
                        UploadSuccessUpdate(img,file, this@MultipleUploadSuspend, resultList, count, uploadCount).invoke()
                    }

                    // A 500 ms pause separates consecutive uploads but is not added after the last
                    // one.
                    if (index < uploads.size-1) {
                        delay(500)
                    }

                }
                else{
                    // An empty string stands in for a missing file so `resultList` keeps one entry
                    // per item, in the same order as `uploads`.
                    resultList.add("")
                }

            }

            AppLogger.logInfo ( "doFileUploadList : " + resultList);



            } catch (e: Exception) {
                AppLogger.logInfo("doFileUploadError " + e);
                // `NonCancellable` lets the dismissal run even when the failure is a cancellation,
                // before the exception is rethrown.
                withContext(NonCancellable + Dispatchers.Main) {
                    owner.uploadDialog.dismiss()
                }
                throw e
            }

        // Dismissal is launched on `input` and not awaited, so this method can return before the
        // dialog closes.
        input.launch(Dispatchers.Main) {
            // 다이얼로그 삭제
            owner.uploadDialog.dismiss()
            delay(200)
        }

        return resultList
    }

    private inner class UploadTextUpdate (private val index: Int,
                                          private val item: itemMultipleUpload,
                                          private val owner: MultipleUploadSuspend,
                                          private val resultList: List<String>, // 기존 리스트 전달,
                                          private val count : Int,
                                          private val uploadCount : Int
    ) {

        suspend fun invoke() {
            // Resets the per-file bar to the -1 sentinel before each new file's progress arrives.
            if (index < owner.uploads.size) {
                this@MultipleUploadSuspend.owner.counter = -1
                UploadProgressDialog.animateBarProgress(owner.owner.uploadDialog, owner.owner.counter)
            }
            val uploadTextIng = owner.owner.uploadDialog.findViewById<TextView>(R.id.upload_text_ing)
            val uploadFileText = item.getUploadFileName()

            if (uploadFileText.isEmpty()) {
                uploadTextIng.text = "제출 중입니다."
            } else {
                // Chooses the Korean object particle from the name's last character: 을 after a
                // final consonant, 를 after a vowel or any other character.
                val lastChar = uploadFileText[uploadFileText.length - 1]
                val josa = when (lastChar) {
                    '2', '4', '5', '9' -> "를"
                    '0', '1', '3', '6', '7', '8' -> "을"
                    else -> {
                        // For Hangul syllables, (code − 0xAC00) % 28 is the final-consonant index.
                        // For example, '각' (0xAC01) gives 1, so 을; '가' (0xAC00) gives 0, so 를.
                        val value = (lastChar.code - 0xAC00) % 28
                        if (lastChar in '\uAC00'..'\uD7A3') {
                            if (value > 0) "을" else "를"
                        } else {
                            "를"
                        }
                    }
                }

                uploadTextIng.text = "$uploadFileText$josa 제출 중입니다."
            }
        }

    }
    private inner class UploadProgressListener(val owner: MultipleUploadSuspend, private val resultList: List<String>) : UploadProgress.Listener {
        override fun onProgress(bytesTransferred: Long, totalBytes: Long) {

            // 업로드 진행 상황 업데이트
            CoroutineScope(Dispatchers.Main).launch {
                ProgressUpdateLaunch(this@UploadProgressListener, bytesTransferred, totalBytes).invoke()
            }
        }
    }

    private inner class ProgressUpdateLaunch(val listener: UploadProgressListener, val progress: Long, val total: Long) {
        suspend operator fun invoke() {
            withContext(Dispatchers.Main) {
                ProgressBarUpdate(this@ProgressUpdateLaunch).invoke()
            }
        }
    }


    private inner class ProgressBarUpdate (private val launch: ProgressUpdateLaunch
    ) {

        suspend operator fun invoke() {


            val currentDialog = launch.listener.owner.owner.uploadDialog

            // Bytes of files already finished plus bytes sent of the current one. For example, 300
            // done + 200 sent out of 1000 total gives a ratio of 0.5, so the bar shows 50.
            val offset : Float = ( launch.listener.owner.owner.lastSubmitTime +  (launch.progress.toFloat()))

            val totalRatio = (offset / launch.listener.owner.owner.lastSyncTime.toFloat())

            // The ratio is used only when the total is non-zero; with all files empty or missing,
            // the bar is set to 0.
            if (launch.listener.owner.owner.lastSyncTime.toFloat() != 0f) {
                val totalProgress = Math.floor((totalRatio * 100).toDouble()).toInt()
                val totalUploadProgressBar = currentDialog.findViewById<CircleProgressBar>(R.id.upload_progress_total)
                totalUploadProgressBar.setAnimatedProgress(totalProgress, ProgressTextUpdater(currentDialog))
            }
            else{
                val totalUploadProgressBar = currentDialog.findViewById<CircleProgressBar>(R.id.upload_progress_total)
                totalUploadProgressBar.setProgress(0)
            }

            val progressValue = ((launch.progress.toFloat() / launch.total.toFloat()) * 100).roundToInt()

            // Only animates when the rounded per-file percentage changes, so repeated callbacks at
            // the same value are ignored.
            if (launch.listener.owner.owner.counter != progressValue){
                launch.listener.owner.owner.counter = progressValue
                UploadProgressDialog.animateBarProgress(launch.listener.owner.owner.uploadDialog, launch.listener.owner.owner.counter)
            }

        }
    }


    private inner class UploadSuccessUpdate ( private val successPath : String ,
                                              private val file : File,
                                              private val owner: MultipleUploadSuspend,
                                              private val resultList: MutableList<String>, // 기존 리스트 전달,
                                              private val count : Int,
                                              private val uploadCount : Int
    ) {


        suspend operator fun invoke() {
            resultList.add(successPath)

            // Uses the outer `count` rather than the constructor copy, so the dialog shows the
            // running number of completed files.
            owner.count += 1

            owner.owner.uploadDialog.setUploadCount(owner.count, uploadCount)

            // Moves the overall-progress base forward by this file's size, so the next file's
            // progress starts from it.
            owner.owner.lastSubmitTime += file.length()
        }
    }

    // 호출부(SubmitProgressCoroutine)가 쓰는 인자 없는 형태
    suspend fun invoke(): List<String> = kotlinx.coroutines.coroutineScope { invoke(this) }
}
