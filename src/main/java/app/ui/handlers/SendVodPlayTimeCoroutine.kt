/*
 * Reports VOD watching progress through a new Synchronizer built from the activity's context, run
 * on the activity's background context; the caller suspends until the send returns. Durations are
 * sent as strings.
 */
package app.ui.handlers

import app.sync.Synchronizer
import com.wellatro.cms.thinkingmeme.activity.NoteActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.sendVodPlayTime(
    activity: NoteActivity,
    playType: String,
    playUrl: String,
    videoDuration: Int,
    viewerCurrentTime: Int
) {
    async(activity.backgroundContext) {
        val sync = Synchronizer(activity.getContext())

        // Watched-all is "1" once current time reaches 90% of duration, truncated: duration 95
        // needs 85 (85.5 truncated); zero or negative duration always gives "0".
        sync.sendVodWatchingComplete(
            type = playType,
            relativeUrl = playUrl,
            videoDuration = videoDuration.toString(),
            videoWatchingTime = viewerCurrentTime.toString(),
            bIsWatchingAll = if (videoDuration > 0 && viewerCurrentTime >= (videoDuration * 0.9).toInt()) "1" else "0",
            vodWatchType = activity.currentPageComponent
        )
    }.await()
}
