/*
 * Logs the current user's user_id four times under different labels on the IO dispatcher, and
 * suspends until that finishes. Any exception raised while logging is swallowed.
 */
package app.ui.handlers

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import com.wellatro.cms.thinkingmeme.activity.HomeActivity

import app.core.AppGlobals

import app.common.AppLogger

suspend fun HomeActivity.doStudyLogAsynchor() = coroutineScope {
	async(ioDispatcher) {
		try {
			AppLogger.info("[[[[std id]]]]]  : " + AppGlobals.user.user_id)
			AppLogger.info("[[[[user id]]]]]  : " + AppGlobals.user.user_id)
			AppLogger.info("[[[[userid]]]]]  : " + AppGlobals.user.user_id)
			AppLogger.info("[[[[stdid]]]]]  : " + AppGlobals.user.user_id)
		} catch (e : Exception ) {

		}
	}.await()
}
