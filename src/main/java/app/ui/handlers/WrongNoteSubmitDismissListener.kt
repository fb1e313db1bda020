/*
 * Handles the close of the submit-confirm dialog for the wrong-note list and runs the final
 * submission when the user confirmed. A confirmed close warns if the device is offline and shows
 * an in-progress message. It then checks on the activity's dispatcher whether every note is
 * already submitted, totals their study time and posts one completion request. The resulting "OK",
 * server message or empty string is handled on the activity's scope. On "OK" the page is reloaded
 * and the activity's submit state and screen are refreshed. Any other outcome hides progress and
 * shows a failure message.
 */
package app.ui.handlers

import android.content.DialogInterface
import app.common.AppLogger
import app.common.AppUtils
import app.core.AppGlobals
import app.network.ApiService
import app.network.RetrofitClient
import app.sync.Synchronizer
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.WrongNoteListActivity
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog
import com.wellatro.cms.thinkingmeme.gateway.request.RequestWrongSubmitComplete
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseWrongSubmitComplete
import com.wellatro.cms.thinkingmeme.model.isCompleteMainComId
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * 제출 완료 확인 다이얼로그 결과 처리
 */
class WrongNoteSubmitDismissListener (
    private val activity: WrongNoteListActivity
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {

        // The cast throws if this listener is attached to any dialog other than a ConfirmDialog.
        val dialog = di as ConfirmDialog
        val result = dialog.pendingResult
        // A result of 1 does nothing and -1 runs the submission; any other value also falls
        // through with no action.
        if (1 == result) {
            // 아무일도 하지 않기
        } else if (-1 == result) {// 확인 제출 진행 하기

            /**
             * 네트워크 연결 끊기는 경우 처리.
             */
            if (!AppUtils.isNetworkConnected(activity)) {
                // An earlier alert is dismissed before the field is replaced, so only the newest
                // message dialog stays on screen.
                if (activity.alertDialog4 != null) {
                    WrongNoteListActivity.getAlertDialog(activity).dismiss()
                }
                activity.alertDialog4 = MessageDialog(activity)
                WrongNoteListActivity.getAlertDialog(activity).setMessageText(activity.getString(R.string.alert_connection_is_lost))
                WrongNoteListActivity.getAlertDialog(activity).setCancelable(false)
                // Closing the offline notice ends the activity, since the dialog is not cancelable
                // and this is its only exit.
                WrongNoteListActivity.getAlertDialog(activity).setOnDismissListener { activity.finish() }
                // Showing a dialog on a finishing activity can fail because its window is going
                // away, so it is skipped then.
                if (!activity.isFinishing) {
                    WrongNoteListActivity.getAlertDialog(activity).show()
                }
            }
            // 확인 제출 진행 하기


            if (activity.isFinalStage()) {
                val message = activity.getString(R.string.submit_completed_ing)
                activity.showMessage(message)
            } else {
                val message = activity.getString(R.string.guide_submit_completed_ing)
                activity.showMessage(message)
            }

            // The outer coroutine runs on the activity's scope, and only the blocking work moves
            // to activity.dispatcher through async.
            activity.scope.launch {

                val waitCompletedAsync = async(activity.dispatcher) {

                    // Ends as "OK", a server message, or "" when there are no notes or no
                    // successful response.
                    var result = "OK"
                    val items = activity.wrongNotes
                    if (items != null && items.isNotEmpty()) {

                        // 하나라도 안된 문제 있는지 찾기
                        val synchronizer = Synchronizer(activity)

                        // Stays true only if each note whose fields can be read has subSubmitYn
                        // equal to "Y" after trim and uppercase; a note that throws while being
                        // read leaves it unchanged.
                        var find = true // 다 찾았음 OK
                        var studyTime = 0 // 문제들의 학습 시간 합계
                        for (other in items) {
                            var subYn = ""
                            try {
                                AppLogger.d("item : ${other.data.subSubmitYn}")
                                subYn = other.data.subSubmitYn.trim().uppercase()
                                // 학습 시간 합산
                                try {
                                    // A non-numeric time is dropped by the inner catch, so times
                                    // "30", "" and "x" add up to 30.
                                    if (other.data.pageStudyTime.isNotEmpty()) {
                                        studyTime += other.data.pageStudyTime.toInt()
                                    }
                                } catch (e: Exception) {
                                    // do nothing
                                }
                                // 이미 성공된 문제는 넘기기
                                if ("Y" == subYn) {
                                    continue
                                } else {
                                    find = false
                                }
                            } catch (e: java.lang.Exception) {
                                // do nothing
                            }
                        } // end for items
                        // If all notes are submitted, the sum is raised to at least 1, so 0
                        // becomes "1". Otherwise "-1" is sent whatever the sum, so two "Y" notes
                        // and one "N" note send "-1".
                        if (find) {
                            AppLogger.d("모두제출.")
                            if (studyTime < 1) studyTime = 1
                        } else {
                            studyTime = -1
                        }

                        val studyTimeText = studyTime.toString()
                        var submitResponse: Response<ResponseWrongSubmitComplete>? = null
                        if (items.isNotEmpty()) {
                            AppLogger.d("WrongSubmitComplete start")
                            // Only notes whose pageSubmitYN is true add their subComId, as a
                            // string, to the request list.
                            val jsonSubComId = ArrayList<String>()
                            for (it in items) {
                                if (it.pageSubmitYN) {
                                    jsonSubComId.add(it.subComId.toString())
                                }
                            }
                            AppLogger.d("WrongSubmitComplete : $jsonSubComId")

                            val service = RetrofitClient.getClient(
                                30000L,
                                1
                            ).create(ApiService::class.java)
                            try {
                                // The shared request fields are taken from the first note alone,
                                // together with the derived study time and the collected sub ids.
                                val body = RequestWrongSubmitComplete(
                                    "thinking_meme",
                                    items[0].semId,
                                    items[0].top_cors_id,
                                    items[0].lvCode,
                                    items[0].gameSeq,
                                    items[0].comId,
                                    items[0].isCompleteMainComId,
                                    items[0].assignmentValue,
                                    items[0].isComplexCom,
                                    studyTimeText,
                                    "0",
                                    jsonSubComId
                                )
                                // The request object is serialized with Gson and parsed back into
                                // a JsonObject, which is the form the service call takes.
                                val b = JsonParser()
                                    .parse(Gson().toJson(body))
                                    .asJsonObject
                                // execute() blocks until the reply arrives, which is acceptable
                                // only because this block runs on activity.dispatcher. A thrown
                                // error is logged and leaves submitResponse null, which yields "".
                                submitResponse = service.submitWrongNote(
                                    AppGlobals.user.user_login_token,
                                    "API_SIGN_PLACEHOLDER",
                                    "THINKINGMEME",
                                    b
                                ).execute()
                            } catch (e: java.lang.Exception) {
                                AppLogger.e(e.toString())
                            }
                        }
                        if (submitResponse != null && submitResponse.isSuccessful) {
                            // The server result is uppercased, so "ok" counts as success; any
                            // other value is replaced by the response's msg text.
                            result = submitResponse.body()!!.result.uppercase()
                            if ("OK" != result) {
                                result = submitResponse.body()!!.msg
                            }
                        } else {
                            result = ""
                        }
                    } else {
                        result = ""
                    }
                    return@async result
                }
                val result = waitCompletedAsync.await()

                if ("OK" == result) {
                    activity.scope.launch {

                        // The reload waits one second and runs off the scope's own context. Its
                        // return value is the response checked below.
                        val showResultDialogAsync = async(activity.dispatcher) {
                            delay(1000)
                            activity.initWrongNotePage()
                        }
                        val msgResponse = showResultDialogAsync.await()
                        // A missing or non-"OK" reload response closes the activity instead of
                        // updating it.
                        if (msgResponse != null) {
                            if ("OK" == msgResponse.result) {
                                if (activity.isFinalStage()) {
                                    val message =
                                        activity.getString(R.string.toast_test_submit_completed)
                                    activity.showMessageDelayed(message)
                                } else {
                                    val message =
                                        activity.getString(R.string.toast_submit_completed)
                                    activity.showMessageDelayed(message)
                                }

                                // These flags record the completed submission before updateScreen
                                // redraws the page from them.
                                activity.mSubmitYn = "Y"
                                activity.mTeachingRequest = "1"
                                WrongNoteListActivity.updateScreen(activity)
                            } else {
                                activity.finish()
                            }
                        } else {
                            activity.finish()
                        }
                        // Progress is hidden after every reload outcome, including the paths that
                        // finish the activity.
                        activity.hideProgress()
                    }
                } else {
                    activity.hideProgress()
                    // Only this exact literal result gets the stage-specific failure text. Other
                    // results are shown raw, so an empty result displays just the prefix.
                    if ("실패" == result) {
                        if (activity.isFinalStage()) {
                            val message = activity.getString(R.string.toast_test_submit_fail)
                            activity.showMessageDelayed(message)
                        } else {
                            val message = activity.getString(R.string.toast_submit_fail)
                            activity.showMessageDelayed(message)
                        }
                    } else {
                        activity.showMessageDelayed("실패 : $result")
                    }
                }
            }
        }
    }
}
