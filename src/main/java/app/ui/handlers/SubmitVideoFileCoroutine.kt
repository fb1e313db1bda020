/*
 * Submits one AR video. It checks that the file exists, then runs SubmitProgressCoroutine on the
 * background dispatcher with the video, its thumbnail, the capture time and the page's cjrn_id.
 * When both entries of the returned list are non-empty, it sets selectedItem from them, renames
 * the local video with the capture time, deletes the thumbnail and returns true. Otherwise it
 * returns false.
 */
package app.ui.handlers

import kotlinx.coroutines.withContext

import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity
import com.wellatro.cms.thinkingmeme.model.ARItem

import app.common.AppLogger

import java.io.File

suspend fun ARStorageActivity.submitVideoFile(arItem: ARItem) : Boolean  {

    val videoFile = File(arItem.videoSrc)

    if (!videoFile.exists()) {
        AppLogger.logErrorTag("AR_STORAGE", "$videoFile doesn´t exist.")
        return false
    }


    val nowTimeMillis = System.currentTimeMillis()
    AppLogger.logInfoTag("AR_STORAGE", "$videoFile Exist")

    val imgFile = File(arItem.videoThumbnail)
    AppLogger.logInfoTag("AR_STORAGE", "imgPath : ${imgFile.exists()}")

    val pageComponent = getPageComponent()
    val cjrnId = pageComponent.cjrn_id
    val result: List<String> =
        withContext(dispatcher) { SubmitProgressCoroutine(this@submitVideoFile, nowTimeMillis, imgFile, videoFile, arItem, cjrnId).invoke() }

    // A short result list yields empty strings. For example, a one-element list leaves videoSrc as
    // "" and the call returns false.
    val errorCode: String = try{ result[0] }catch(e: IndexOutOfBoundsException){""}
    val videoSrc: String = try{ result[1] }catch(e: IndexOutOfBoundsException){""}
    if (videoSrc.isNotEmpty() && errorCode.isNotEmpty()) {
        val videoTime: Int = arItem.videoTime
        val createTime = dateFormat.format(nowTimeMillis)
        selectedItem = ARItem(videoSrc, errorCode, videoTime, createTime, false, true)

        var parentDirectory = videoFile.parent
        // Uses the same nowTimeMillis that was sent with the submit and formatted into createTime.
        val fileName = String.format("ar_video_%s.mp4", nowTimeMillis)
        videoFile.renameTo(File(parentDirectory, fileName))
        imgFile.delete()

        return true
    }

    return false
}
