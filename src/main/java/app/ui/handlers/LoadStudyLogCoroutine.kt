package app.ui.handlers

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import com.wellatro.cms.thinkingmeme.activity.HomeActivity

import common.Const

import app.common.AppLogger

suspend fun HomeActivity.doStudyLogAsynchor() = coroutineScope {
	async(ioDispatcher) {
		try {
			AppLogger.info("[[[[std id]]]]]  : " + Const.USER_INFO.user_id)
			AppLogger.info("[[[[user id]]]]]  : " + Const.USER_INFO.user_id)
			AppLogger.info("[[[[userid]]]]]  : " + Const.USER_INFO.user_id)
			AppLogger.info("[[[[stdid]]]]]  : " + Const.USER_INFO.user_id)
		} catch (e : Exception ) {

		}
	}.await()
}
