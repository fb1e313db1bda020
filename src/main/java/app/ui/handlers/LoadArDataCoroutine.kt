/*
 * Rebuilds the activity's AR video list. It shows a progress message, clears arItems (keeping
 * selectedItem first if it is set) and runs thumbnail extraction for every .mp4 file in the page's
 * AR folder. On the first resume it also creates and attaches the list adapter and runs the setup
 * task; later calls only refresh the views. It ends by showing the ready message and storing the
 * sync time.
 */
package app.ui.handlers

import androidx.recyclerview.widget.RecyclerView

import app.home.pager.ArListAdapter

import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity

import app.common.AppLogger

import app.storage.StoragePaths

import java.io.File
import kotlinx.coroutines.delay

suspend fun ARStorageActivity.doARdata()  {
    val fetchingMessage = getString(R.string.ar_get_video_list)
    showProgressMessage(fetchingMessage)

    if (!isFirstResume) {
        delay(500)
    }

    val thumbnailExtractor = ArThumbnailExtractor(this)

    arItems.clear()
    selectedItem?.let { arItems.add(it) }

    val path = StoragePaths.getArPath(this, mPageComponent)
    val rootFolderAR = File(path)

    if (rootFolderAR.exists()) {
        AppLogger.logInfoTag("AR_STORAGE", "$rootFolderAR Exist")
        val files = rootFolderAR.listFiles()

        // listFiles returns null when the path cannot be listed as a directory, so both null and
        // empty results skip extraction.
        if (files != null && files.isNotEmpty()) {
            for (item in files) {
                val fileName = item.name
                if (fileName.endsWith(".mp4")) {
                    val videoPath = rootFolderAR.path + "/" + fileName
                    thumbnailExtractor.extractThumbnail(videoPath)
                }
            }
        }
    } else {
        AppLogger.logErrorTag("AR_STORAGE", "$rootFolderAR dosen´t exist.")
    }


    val refreshTask = ArStorageRefreshTask(this)
    val setupTask = ARStorageSetup(this)

    if (isFirstResume) {
        val submitDialog = ArStorageSubmitDialog(this)
        val toggleChecked = ToggleArItemChecked(this)
        val openVideo = OpenVideoPlayerTask(this)

        listAdapter = ArListAdapter(this, submitDialog, toggleChecked, openVideo)
        findViewCached<RecyclerView>(R.id.recycler_ar_list).adapter = listAdapter

        refreshTask.refreshViews()
        setupTask.invoke()

    } else {
        refreshTask.refreshViews()
    }

    setReadyMessage()

    // Stored in whole seconds, e.g. 1500123 ms becomes 1500.
    lastSyncTime = (System.currentTimeMillis() / 1000)

}
