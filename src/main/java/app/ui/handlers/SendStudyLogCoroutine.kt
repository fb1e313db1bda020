/*
 * Sends the study log only while the network is connected, running doStudyLogAsynchor on the
 * activity's background context and suspending until it finishes; offline it returns at once.
 */
package app.ui.handlers

import app.common.AppUtils
import com.wellatro.cms.thinkingmeme.activity.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

suspend fun CoroutineScope.sendStudyLog(
    activity: HomeActivity
) {
    if (AppUtils.isNetworkConnected(activity.getContext())) {
        async(activity.backgroundContext) {
            runBlocking { activity.doStudyLogAsynchor() }
        }.await()
    }
}
