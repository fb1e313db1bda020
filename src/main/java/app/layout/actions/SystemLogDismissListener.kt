/*
 * Sends the app's text logs to the server after the user confirms a dialog. On dismiss it reads
 * the dialog's pending result, and only for the positive button it launches a coroutine. That
 * coroutine zips the .txt files under AppLogger.logDir into settingLayout.logFilePath, uploads the
 * zip through Synchronizer, and reports success or failure with a toast. addFilesToZip walks the
 * log folder recursively and names each entry by its path relative to that folder.
 */
package app.layout.actions

import android.content.DialogInterface
import android.widget.Toast
import app.common.AppLogger
import app.core.AppGlobals
import app.dialog.ConfirmDialog
import app.dialog.DownloadDialog
import app.sync.Synchronizer
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.layout.SettingLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipOutputStream

class SystemLogDismissListener(private val settingLayout: SettingLayout, private val logSeq: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // The cast assumes this listener is attached only to a ConfirmDialog; any other
        // DialogInterface throws ClassCastException here.
        val result = (di as ConfirmDialog).pendingResult

        if (result == DialogInterface.BUTTON_POSITIVE) {

            settingLayout.mCoroutineScope.launch {
                try {
                // Zipping and uploading run on mDefaultContext. A missing source path throws, and
                // that exception ends up in the failure toast below.
                withContext(settingLayout.mDefaultContext) {
                    val sourcePath = AppLogger.logDir
                    val destinationPath = settingLayout.logFilePath
                    val file = File(sourcePath)

                    if (!file.isFile && !file.isDirectory) {
                        throw Exception("sourcePath :" + sourcePath + "NOT FOUND")
                    }

                    FileOutputStream(destinationPath).use { fileOutputStream ->
                        BufferedOutputStream(fileOutputStream).use { bufferedOutputStream ->
                            ZipOutputStream(bufferedOutputStream).use { zipOutputStream ->
                                zipOutputStream.setLevel(8)
                                // Only files ending in ".txt" are added; other files in the log
                                // folder are left out of the archive.
                                addFilesToZip(file, sourcePath, zipOutputStream, "txt")
                                zipOutputStream.finish()
                            }
                        }
                    }

                    val synchronizer = Synchronizer(settingLayout.mContext)
                    // With logSeq 3 and user id "u1", the result is log/android/u1/log_3_<current
                    // millis>.zip, so repeated sends never overwrite each other.
                    val serverPath = "log" + File.separator + "android" + File.separator + AppGlobals.user.user_id + File.separator + String.format("log_%s_%d.zip", logSeq.toString(), System.currentTimeMillis())
                    AppLogger.logInfo("PATH_LOG_ZIP_FILE : " + settingLayout.logFilePath)
                    AppLogger.logInfo("PATH_LOG_ZIP_FILE : " + serverPath)
                    synchronizer.uploadFile(settingLayout.logFilePath, serverPath)
                }
                } catch (e: CancellationException) {
                    // Rethrowing keeps coroutine cancellation from being treated as a failed
                    // upload and shown as a toast.
                    throw e
                } catch (e: Exception) {
                    AppLogger.logInfo("로그전송 실패 : " + e.toString())
                    try {
                        Toast.makeText(settingLayout.mContext, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
                    } catch (e2: Exception) {

                    }
                    // Leaving here skips the success toast.
                    return@launch
                }

                //업로드 완료 기다린 다음 처리
                try {
                    // Reached only after the withContext block, including uploadFile, has returned
                    // without an exception.
                    Toast.makeText(settingLayout.mContext, settingLayout.mContext.getString(R.string.sending_system_success), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {

                }
            }

            // Runs as soon as launch returns, without waiting for the zip or upload to finish.
            try {
                val mSettingDialog = DownloadDialog(settingLayout.mContext)
                mSettingDialog.resetState()
            } catch (e: Exception) {

            }

            AppLogger.logInfo("로그전송 ")
        }
    }
    // 폴더 안의 확장자(ext) 파일을 zip 에 담는다
    private fun addFilesToZip(file: File, sourcePath: String, zip: ZipOutputStream, ext: String) {
        // A directory whose listing returns null adds nothing.
        if (file.isDirectory) { file.listFiles()?.forEach { addFilesToZip(it, sourcePath, zip, ext) }; return }
        if (!file.name.endsWith(".$ext")) return
        // The entry name is the absolute path with the source folder prefix and leading slashes
        // removed, so /logs/sub/a.txt under /logs becomes sub/a.txt.
        zip.putNextEntry(java.util.zip.ZipEntry(file.absolutePath.substring(File(sourcePath).absolutePath.length).trimStart('/')))
        file.inputStream().use { it.copyTo(zip) }
        zip.closeEntry()
    }
}
