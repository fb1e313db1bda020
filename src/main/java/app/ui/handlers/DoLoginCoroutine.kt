/*
 * Runs one login attempt for LoginActivity as a coroutine on the activity's scope. It first resets
 * the global user, then sends the joined name and value characters to the login endpoint on the
 * activity's dispatcher. The reply then passes through a chain of checks, and each failed check
 * shows a message, dismisses the progress popup and returns early. When the server result is OK,
 * makeLoginMessage decodes the token into AppGlobals.user and preferences, and the activity's
 * loginAsync runs a second step whose result decides between the next screen and clearing the
 * session. The activity owns the scope, dispatcher, retryCount and progressStartTime, which this
 * code reads and changes.
 */
package app.ui.handlers

import android.app.Activity
import com.auth0.android.jwt.JWT
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.LoginActivity
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseLogin
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseMessage
import com.wellatro.cms.thinkingmeme.model.ItemUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.common.AppLogger
import app.core.AppGlobals
import app.core.PreferenceStore
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.LoginService
import app.network.RetrofitClient

/**
 * Takes the login field names and values as character lists, which are joined with no separator
 * into the two request strings.
 */
internal class DoLoginCoroutine(
    private val activity: LoginActivity,
    private val paramNames: List<Char>,
    private val paramValues: List<Char>
) {
    /**
     * The globals are reset before launch, so they are cleared even before the coroutine starts
     * running; the returned Job lets the caller cancel or join the attempt.
     */
    operator fun invoke(): Job {
        AppGlobals.user = ItemUser()
        AppGlobals.lastPageName = ""
        // Login result parsed from the server response, shared with the coroutine below.
        var loginMessage: ResponseMessage? = null
        return activity.scope.launch {
            activity.showProgress(activity.getString(R.string.popup_loading))

            // Any exception from building the client or executing the call is logged and
            // swallowed, leaving response null, which the elvis branch below treats as a retry
            // case.
            val apiResponse = async(activity.dispatcher) {
                var response: retrofit2.Response<ResponseLogin>? = null
                try {
                    val loginClient = RetrofitClient.getClient(15000L, 0)
                    val loginService = loginClient.create(LoginService::class.java)
                    response = loginService.login(
                        "<api-key>",
                        "<app-id>",
                        paramNames.joinToString(""),
                        paramValues.joinToString("")
                    ).execute()

                    try {
                        for (paramName in paramNames) {
                        }
                    } catch (e: Exception) {

                    }

                    try {
                        for (paramValue in paramValues) {
                        }
                    } catch (e: Exception) {
                    }

                } catch (e: Exception) {
                    AppLogger.logException(e)
                }

                response
            }.await() ?: run {
                // retryCount lives on the activity and is not reset here: with counts 0, 1 and 2
                // the call waits one second and asks the activity to retry, and at 3 the failure
                // popup is shown instead.
                if (activity.retryCount < 3) {
                    activity.retryCount++
                    AppLogger.logInfo("재시도 카운트. :  " + activity.retryCount)
                    delay(1000L)
                    activity.retryLogin()
                    activity.dismissProgress()
                    return@launch
                } else {
                    activity.showLoginFailure()
                    activity.dismissProgress()
                    return@launch
                }
            }

            // A non-2xx HTTP status ends here; the numbered tags in the log texts, 05 down to 01,
            // tell which exit was taken.
            if (!apiResponse.isSuccessful()) {
                activity.showToast("Service connection failed.")
                AppLogger.logUserInfo("Service connection failed. 05")
                activity.dismissProgress()
                return@launch
            }

            val b1 = apiResponse.body()
            // A null body also fails this check, since null is not an instance of ResponseLogin.
            if (b1 !is ResponseLogin) {
                activity.showToast("Service connection failed.")
                AppLogger.logUserInfo("Service connection failed. 04")
                activity.dismissProgress()
                return@launch
            }

            val loginResponse = b1 as ResponseLogin?
            if (loginResponse == null) {
                activity.showToast("Service connection failed.")
                AppLogger.logUserInfo("Service connection failed. 03")
                activity.dismissProgress()
                return@launch
            } else {
                // The result passes if its trimmed text is "ok" or its uppercased trimmed text is
                // "OK", so " Ok " passes; otherwise the server msg is shown, replaced by the
                // localized invalid-id text when the code contains "auth_fail".
                if (loginResponse.getResult().trim() != "ok" && loginResponse.getResult().uppercase(Locale.getDefault())
                        .trim() != "OK"
                ) {
                    var msg = loginResponse.getMsg()
                    val code = loginResponse.getCode()
                    if (code.contains("auth_fail")) {
                        msg = activity.getString(R.string.toast_login_Invalid_id)
                    }
                    activity.showToast(msg)
                    AppLogger.logUserInfo("Service connection failed. 02")
                    activity.dismissProgress()
                    return@launch
                }
            }

            // makeLoginMessage uppercases the result without trimming it, so only results that
            // equal OK after uppercasing get past the next check.
            loginMessage = makeLoginMessage(apiResponse)
            if (loginMessage!!.result != "OK") {
                AppLogger.logInfo("오류 메시지 : " + loginResponse.getResult())
                activity.dismissProgress()
                return@launch
            }

            // loginAsync runs on the activity's dispatcher; a null result shows the failure popup
            // and stops.
            val result: ResponseMessage = async(activity.dispatcher) {
                activity.loginAsync()
            }.await() ?: run {
                activity.showLoginFailure()
                AppLogger.logInfo("오류 메시지 : " + loginResponse.getResult())
                activity.dismissProgress()
                return@launch
            }

            if ("OK" != result.result) {
                activity.dismissProgress()
                val msg = result.msg

                // Known error codes ER0001 to ER0003 map to their own localized texts, and any
                // other msg gets the generic login-failed text; the session is cleared in every
                // case.
                when (msg) {
                    "ER0001" -> activity.showMessageDelayed(
                        activity.getString(R.string.error_message_er0001)
                    )

                    "ER0002" -> activity.showMessageDelayed(
                        activity.getString(R.string.error_message_er0002)
                    )

                    "ER0003" -> activity.showMessageDelayed(
                        activity.getString(R.string.error_message_er0003)
                    )

                    else -> activity.showMessageDelayed(
                        activity.getString(R.string.login_failed_login_msg)
                    )
                }

                activity.clearSession()

                AppLogger.logInfo("오류 메시지 : " + loginResponse.getResult())
                activity.dismissProgress()
                return@launch
            }

            // Wait out the rest of the minimum progress time.
            val elapsedTime =
                if (activity.progressStartTime > 0) System.currentTimeMillis() - activity.progressStartTime else 0L
            // Pads the progress popup to at least DELAY_MILLIS: with a DELAY_MILLIS of 1000 and a
            // popup opened 300 ms ago, it waits about 700 ms. When progressStartTime is 0 or less,
            // elapsed counts as 0 and the full DELAY_MILLIS is waited.
            if (elapsedTime < activity.DELAY_MILLIS) {
                val remainingTime = activity.DELAY_MILLIS -
                    (if (activity.progressStartTime > 0) System.currentTimeMillis() - activity.progressStartTime else 0L)
                delay(remainingTime)
            }
            activity.dismissProgress()

            if ("OK" == result.result) {
                AppGlobals.lastPageName = ""
                val selectedActivity: Activity = activity
                var bLogin = false
                try {
                    // The user counts as logged in when the level data is non-empty; an exception
                    // while reading it also counts as logged in.
                    bLogin = AppGlobals.user.getLevelData().size != 0
                } catch (e: Exception) {
                    bLogin = true
                }

                if (bLogin) {
                    // All activities are finished first, then a new coroutine on the same scope
                    // opens the next screen, using the activity reference captured above.
                    activity.finishAllActivities()
                    activity.scope.launch {
                        activity.loginNextActivity(selectedActivity)
                    }
                } else {
                    // With empty level data, the not-a-user message is shown and the session is
                    // cleared, so the user stays on login.
                    activity.showMessageDelayed(
                        activity.getString(R.string.service_not_user)
                    )
                    activity.clearSession()
                }

            } else {
                val msg = result.msg

                if (msg.length > 0) {
                    activity.showToast(
                        activity.getString(R.string.error_message_er0001)
                    )
                    AppLogger.logUserInfo("result.msg 01 : " + result.msg)
                } else {
                    activity.showToast(
                        "Service connection failed."
                    )
                    AppLogger.logUserInfo("Service connection failed. 01")
                }
            }

            AppLogger.logInfo("오류 메시지 : " + loginResponse.getResult())
            activity.dismissProgress()

        }
    }

    // Stores the user data from the login token and builds the login result.
    private fun makeLoginMessage(apiResponse: retrofit2.Response<ResponseLogin>): ResponseMessage {
        // Every branch sets both result and msg from the response body; result is FAIL unless the
        // HTTP call succeeded and the uppercased result equals OK.
        val message = ResponseMessage()
        if (apiResponse.isSuccessful()) {
            if ("OK" == apiResponse.body()!!.getResult().uppercase(Locale.getDefault())) {
                val data = apiResponse.body()!!.getData()
                // The token is decoded to read its claims; member_name and member_id are read as
                // strings and stored on the global user along with the raw token.
                val jwt = JWT(data)
                val memberName = jwt.getClaim("member_name").asString()
                val memberId = jwt.getClaim("member_id").asString()
                val expiresAt = jwt.expiresAt
                AppGlobals.user.setUser_login_token(data)
                AppGlobals.user.setUser_id(memberId)
                val currentUserId: String = AppGlobals.user.getUser_id()
                try {
                    // The current user id is saved under KEY_CURRENT_USER_ID; a failure here is
                    // ignored so login continues.
                    PreferenceStore.getInstance(activity).putString("KEY_CURRENT_USER_ID", currentUserId)
                } catch (e: Exception) {
                }
                AppGlobals.user.setUser_name(memberName)
                try {
                    // Tags crash reports with the user id; any exception from Crashlytics is
                    // ignored.
                    FirebaseCrashlytics.getInstance().setUserId(AppGlobals.user.getUser_id())
                } catch (e: Exception) {
                }
                AppLogger.logUserInfo("user_id : " + AppGlobals.user.getUser_id())
                // KEY_CHANGED_NEWLOGIN is true when the new id equals the stored LAST_STUDENT_ID,
                // so a stored 42 and a member_id of "42" give true; -1 is read when no id is
                // stored.
                val lastStudentId = activity.preferenceStore.getInt("LAST_STUDENT_ID", -1)
                AppLogger.logInfo("새로운 계정 로그인 : " + (AppGlobals.user.getUser_id() == lastStudentId.toString()))
                activity.preferenceStore.putBoolean(
                    "KEY_CHANGED_NEWLOGIN",
                    AppGlobals.user.getUser_id() == lastStudentId.toString()
                )
                activity.preferenceStore.putString("KEY_LAST_LOGIN_TOKEN", data)
                val userId: String = AppGlobals.user.getUser_id()
                // An empty id is saved as -1; any other id goes through toInt, which throws
                // NumberFormatException for non-numeric text.
                activity.preferenceStore.putInt(
                    "LAST_STUDENT_ID",
                    if (userId.length == 0) -1 else AppGlobals.user.getUser_id().toInt()
                )
                // The uppercased result, not the raw one, is what invoke compares with "OK".
                message.result = apiResponse.body()!!.getResult().uppercase(Locale.getDefault())
                message.msg = apiResponse.body()!!.getMsg()
                AppLogger.logInfo("doLogin  result.result : " + message.result)
            } else {
                message.result = "FAIL"
                message.msg = apiResponse.body()!!.getMsg()
            }
        } else {
            message.result = "FAIL"
            message.msg = apiResponse.body()!!.getMsg()
        }
        return message
    }
}
