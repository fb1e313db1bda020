/*
 * Deletes the checked AR videos on the background dispatcher while a progress message shows. It
 * then waits one second and either reloads the list or shows an error dialog whose action
 * recreates the activity.
 */
package app.ui.handlers

import kotlinx.coroutines.withContext

import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity
import com.wellatro.cms.thinkingmeme.model.ARItem

import kotlinx.coroutines.delay

suspend fun ARStorageActivity.doDeleteCheckItem(checkedVideos: List<ARItem>) {

    val deletingMessage = getString(R.string.ar_video_delete_ing)
    showProgressMessage(deletingMessage)

    val task = withContext(dispatcher) {
        // An exception stops the loop at that item, so files deleted before it stay deleted and
        // the result is false.
        return@withContext try {
            for (item in checkedVideos) {
                ARStorageActivity.deleteVideoFile(this@doDeleteCheckItem, item.videoSrc)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    delay(1000)

    if (task) {
        listType = if (arItems.isNotEmpty()) 2 else 1
        loadArItems()
    } else {
        val deletingError = getString(R.string.ar_storage_delete_error)
        showMessageDialog(deletingError,
            { this@doDeleteCheckItem.recreate() }, 2)
    }
}
