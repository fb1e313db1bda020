/*
 * Uploads a thumbnail and an AR video, then saves a submission record for the current page
 * component. Both files get server names built from creationTime and are uploaded together on
 * Dispatchers.IO. Any empty upload result ends the call early. Otherwise the code adds elapsed
 * seconds to the page study time and reads the video size. It then builds four SubmitInfo entries
 * and posts them with a blocking Retrofit call. An "OK" result runs SubmitCompleteCoroutine on
 * activity.dispatcher. The returned list holds the upload results, or one empty string per upload
 * if the request throws.
 */
package app.ui.handlers

import android.media.MediaMetadataRetriever
import app.captcha.HttpClient
import app.core.AppGlobals
import app.network.ApiService
import app.network.RetrofitClient
import app.sync.MultipleUploadSuspend
import app.sync.Synchronizer
import app.common.AppLogger
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity
import com.wellatro.cms.thinkingmeme.gateway.request.RequestSubmitDataSave
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseSubmitDataSave
import com.wellatro.cms.thinkingmeme.model.ARItem
import com.wellatro.cms.thinkingmeme.model.ItemSubmitARFileInfo
import com.wellatro.cms.thinkingmeme.model.ItemSubmitFileInfo
import com.wellatro.cms.thinkingmeme.model.itemMultipleUpload
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class SubmitProgressCoroutine(
    private val activity: ARStorageActivity,
    private val creationTime: Long,
    private val imageFile: File,
    private val videoPath: File,
    private val item: ARItem,
    private val copyright: String
) {
    suspend operator fun invoke(): List<String> {
        val selected = activity.mConfirmWithCheckDialog.checked
        val context = activity.getAppContext()
        val sync = Synchronizer(context)
        // Both names use creationTime as digits. With creationTime 12345 they end in
        // ar_video_12345.mp4 and ar_video_thumbnail_12345.jpg, after the upload path.
        val videoFileName = HttpClient.getUploadPath(activity.getPageComponent()) + String.format("ar_video_%s.mp4", creationTime.toString())
        val videoThumbnail = HttpClient.getUploadPath(activity.getPageComponent()) + String.format("ar_video_thumbnail_%d.jpg", creationTime.toLong())

        val uploadFiles = arrayOf(
            itemMultipleUpload(imageFile.path, videoThumbnail, activity.getString(R.string.ar_thumbnail_srting)),
            itemMultipleUpload(videoPath.path, videoFileName, activity.getString(R.string.ar_video_string))
        )

        val uploadRaw = withContext(Dispatchers.IO) {
            MultipleUploadSuspend(sync, ArrayList(uploadFiles.toList())).invoke()
        }

        // A single empty result returns the whole list at once. Study time is then not updated and
        // no server record is sent.
        uploadRaw.forEach { result ->
            if (result == "") {
                return uploadRaw
            }
        }

        // update time of component
        if (activity.getPageComponent().lessonComponent.pageStudyTime.isNotEmpty()) {
        // pageStudyTime holds whole seconds as a string, so it must parse as an integer. With
        // "120" and lastSyncTime 30 seconds ago, it becomes "150".
        val totalTime = activity.getPageComponent().lessonComponent.pageStudyTime.toInt() + (System.currentTimeMillis() / 1000 - activity.lastSyncTime)
            activity.getPageComponent().lessonComponent.setPageStudyTime(totalTime.toString())
        } else {
            activity.getPageComponent().lessonComponent.setPageStudyTime((System.currentTimeMillis() / 1000 - activity.lastSyncTime).toString())
        }

        val runtimeData = MediaMetadataRetriever()

        var videoWidth = 0
        var videoHeight = 0

        try {
            runtimeData.setDataSource(videoPath.absolutePath)
            // Missing metadata falls back to 1024x768. If setDataSource or a parse throws, the
            // exception is only logged, and any size not yet read stays 0.
            videoWidth = runtimeData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 1024
            videoHeight = runtimeData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 768

        } catch (e: java.lang.Exception) {
            AppLogger.logErrorTag("AR_STORAGE", "Exception : " + e.message)
        }

        val jsonArray = ArrayList<RequestSubmitDataSave.SubmitInfo>()
        val serverVideoPath = activity.getServerFilePath() + File.separator + videoFileName
        // format for submitting video time
        val submitFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // extract creation time from video url
        val p = Pattern.compile("(\\d{13})")
        // The first run of 13 digits in videoSrc is read as epoch milliseconds. With no such run,
        // dateTime stays null.
        val m = p.matcher(item.videoSrc)
        var dateTime: Date? = null
        if (m.find()) {
            dateTime = Date(m.group(1).toLong())
        }
        var submitArFileInfo = ItemSubmitARFileInfo(
            videoWidth,
            videoHeight,
            item.videoTime.toString(),
            try {
                // Formatting a null dateTime throws, which leads to the fallback. If
                // item.submitDate does not parse with activity.dateFormat, that exception leaves
                // invoke.
                submitFormat.format(dateTime).toString()
            } catch (e: Exception) {
                // if there is no creation date in the file name, use the submit date
                submitFormat.format(activity.dateFormat.parse(item.submitDate))
            },
            if (selected) 1 else 0,
            copyright
        )
        jsonArray.add(
            RequestSubmitDataSave.SubmitInfo("ar_video_url", serverVideoPath,
                submitArFileInfo.toString()))

        // upload image submit info
        val serverImagePath = activity.getServerFilePath() + File.separator + videoThumbnail
        // The thumbnail size is sent as 360x468 whatever the image's real size.
        val imageUploadInfo = ItemSubmitFileInfo(360, 468).toString()
        jsonArray.add(RequestSubmitDataSave.SubmitInfo("ar_thumbnail_url", serverImagePath, imageUploadInfo))
        // upload duration(time)
        jsonArray.add(RequestSubmitDataSave.SubmitInfo("ar_video_time", item.videoTime.toString()))

        // The list is now complete: video URL with its metadata, thumbnail URL with its size,
        // duration and submit type.
        jsonArray.add(RequestSubmitDataSave.SubmitInfo("submit_type", "video"))

        val currentComponent = activity.getPageComponent()
        var result: Response<ResponseSubmitDataSave>? = null
        val api = RetrofitClient.getClient(30000.toLong(), 1).create(ApiService::class.java)
        try {
            val pageOrderSeq = currentComponent.pageOrderSeq.toString()
            if (currentComponent.lessonComponent != null) {
                // Sends "0" rather than an empty study time.
                if (currentComponent.lessonComponent.pageStudyTime.isEmpty()) currentComponent.lessonComponent.pageStudyTime =
                    "0"
            }
            var submit = RequestSubmitDataSave(
                "thinking_meme",
                currentComponent.sem_id.toString(),
                currentComponent.top_cors_id.toString(),
                currentComponent.lv_cd,
                currentComponent.gameSeq.toString(),
                currentComponent.arComId.toString(),
                currentComponent.isSubMainCom,
                currentComponent.assignmentValue,
                currentComponent.lessonComponent.pageStudyTime,
                currentComponent.actCode,
                pageOrderSeq,
                currentComponent.isComplexCom,
                jsonArray
            )
            // request api
            val remoteCall =
                api.submitDataSave(
                    AppGlobals.user.user_login_token,
                    "API_KEY_PLACEHOLDER",
                    "THINKINGMEME",
                    JsonParser().parse(Gson().toJson(submit)).asJsonObject
                )
            // execute blocks the calling thread until the response arrives or fails.
            result = remoteCall.execute() // execution api
        } catch (e: Exception) {
            AppLogger.logUserInfo(e.toString())
            // The files are already uploaded at this point, but every entry comes back empty.
            return uploadRaw.map { "" }
        }
        // A non-successful HTTP status, or a result other than OK, skips the completion step. The
        // upload results are still returned unchanged.
        if (result != null && result.isSuccessful) {
            val res : ResponseSubmitDataSave? = result.body()
            // The body must be non-null here, since !! throws otherwise. The comparison ignores
            // case, so "ok" also counts.
            if ("OK" == res!!.result.uppercase(Locale.getDefault())) {
                withContext(activity.dispatcher) {
                    SubmitCompleteCoroutine(activity, activity.getPageComponent()).invoke()
                }
            }
        }
        return uploadRaw;
    }
}
