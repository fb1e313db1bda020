/*
 * Runs the splash-screen session check and opens the next screen based on the returned
 * ResponseMessage. A null response shows a service error dialog. An "OK" result with a non-empty
 * user id finishes the open activities and starts HomeActivity. Any other result shows a message
 * chosen by its msg code, and some codes also clear the session and open LoginActivity.
 * invokeSuspend is a suspend function, so it must be called from a coroutine.
 */
package app.ui.handlers

import android.content.Intent
import app.common.AppLogger
import app.core.AppGlobals
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.HomeActivity
import com.wellatro.cms.thinkingmeme.activity.LoginActivity
import com.wellatro.cms.thinkingmeme.activity.SplashActivity
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseMessage
import com.wellatro.cms.thinkingmeme.view.AnimationSplash
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * Checks the login result on the splash screen and opens the next screen.
 */
class NextScreenRouter(
    private val scope: CoroutineScope,
    private val activity: SplashActivity,
) {
    suspend fun invokeSuspend() {
        // The check starts with async on activity.dispatcher, and the runBlocking inside it holds
        // that dispatcher's thread until SplashDataCoroutine returns; the caller only suspends at
        // await.
        val deferred: Deferred<ResponseMessage?> = scope.async(activity.dispatcher, CoroutineStart.DEFAULT) {
            runBlocking(block = SplashDataCoroutine(activity, null) as suspend CoroutineScope.() -> ResponseMessage?)
        }
        var responseMessage = deferred.await()
        // A null response means no response object came back; any exception from showing the error
        // dialog is swallowed, so routing simply ends.
        if (responseMessage == null) {
            try {
                SplashActivity.showServiceErrorDialog(activity)
            } catch (e: Exception) {
            }
        } else if (responseMessage.result == "OK") {
            // An OK result with an empty user_id starts no screen and finishes nothing.
            if (AppGlobals.user.user_id != "") {
                // 1. 모든 액티비티 종료
                activity.finishAllActivities()
                // 2. HomeActivity 시작
                activity.startActivity(Intent(activity.getContextOrThrow(), HomeActivity::class.java))
            }
        }
        else {
            // ER0002 and ER0003 only show a message and keep the session; ER0001 and every
            // unmatched code clear the session and open LoginActivity.
            when (responseMessage.msg) {
                "ER0001" -> {
                    activity.showMessageDelayed(activity.getString(R.string.error_message_er0001))
                    activity.clearSession()

                    // 1. 모든 액티비티 종료
                    activity.finishAllActivities()
                    // 2. LoginActivity 시작
                    activity.startActivity(Intent(activity.getContextOrThrow(), LoginActivity::class.java))
                }
                "ER0002" -> activity.showMessageDelayed(activity.getString(R.string.error_message_er0002))
                "ER0003" -> activity.showMessageDelayed(activity.getString(R.string.error_message_er0003))
                else -> {
                    // ER0004 to ER0007 are replaced by localized strings, and any other code is
                    // shown as its raw text; for example, "ER0009" is both logged and displayed as
                    // "ER0009".
                    var str: String = responseMessage.msg
                    AppLogger.logUserInfo("Service connection failed. message : $str")
                    if (str == "ER0004") {
                        str = activity.getString(R.string.login_error_e0004)
                    } else if (str == "ER0005") {
                        str = activity.getString(R.string.login_error_e0005)
                    } else if (str == "ER0006") {
                        str = activity.getString(R.string.login_error_e0006)
                    } else if (str == "ER0007") {
                        str = activity.getString(R.string.login_error_e0007)
                    }
                    activity.showMessageDelayed(str)
                    activity.clearSession()

                    // 1. 모든 액티비티 종료
                    activity.finishAllActivities()
                    // 2. LoginActivity 시작
                    activity.startActivity(Intent(activity.getContextOrThrow(), LoginActivity::class.java))
                }
            }
            // Runs after every non-OK branch, including those that already started LoginActivity;
            // the lookup is nullable, so a missing logo view is tolerated.
            val logoAnimation = activity.findViewById<AnimationSplash?>(R.id.main_image)
            logoAnimation?.stopAnimation()

            // For ER0002 and ER0003 this is the only navigation step, so the splash closes without
            // this code starting another screen.
            activity.finishAllActivities()
        }
    }
}
