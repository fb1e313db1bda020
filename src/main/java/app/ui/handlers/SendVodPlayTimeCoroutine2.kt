/*
 * Reports video watching progress for the current page. invoke runs PlayTimeTask on the activity's
 * IO dispatcher and suspends until the Synchronizer call returns. The raw duration and position
 * are passed as strings along with a completion flag.
 */
package app.ui.handlers

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022
import app.sync.Synchronizer
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope

class SendVodPlayTimeCoroutine2(
    private val summer: NoteActivitySummer2022,
    private val playType: String,
    private val playUrl: String,
    private val duration: Int,
    private val position: Int
) {
    suspend fun invoke(scope: CoroutineScope) {
        val result = scope.async(summer.ioDispatcher) {
            PlayTimeTask().run()
        }
        result.await()
    }

    inner class PlayTimeTask {
        fun run() {
            val storage = Synchronizer(summer.getContextOrThrow())
            val total = duration.toString()
            val seconds = position.toString()
            // Watching counts as complete at 90 percent: a duration of 600 and a position of 540
            // give "1", and a zero duration always gives "0".
            val isWatchingComplete = if (duration > 0 && position >= (duration * 0.9).toInt()) "1" else "0"
            storage.sendVodWatchingComplete(playType, playUrl, total, seconds, isWatchingComplete, summer.currentPageComponent)
        }
    }
}
