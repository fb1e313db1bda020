/*
 * Handles the dismissal of the project submit confirm dialog. On a confirmed result it totals page
 * study time over the activity's project content items and posts a submit-complete request built
 * from the first item. It then reloads the project list or reports the failure. The work runs on
 * activity.scope, with the network call and the reload moved onto activity.dispatcher, and the
 * activity shows progress and messages around them. The listener reads or writes the activity's
 * shared alertDialog3, progress indicator, submitYn and projectContentItems.
 */
package app.ui.handlers

import android.content.DialogInterface
import app.common.AppLogger
import app.common.AppUtils
import app.core.AppGlobals
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog
import app.network.ApiService
import app.network.RetrofitClient
import app.sync.Synchronizer
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.ProjectListActivity
import com.wellatro.cms.thinkingmeme.gateway.request.RequestSubmitComplete
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseMessage
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseSubmitComplete
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import java.util.Locale

/**
 * Every UI and data access below goes through the held activity.
 */
class ProjectSubmitDismissListener
/**
 * Constructor.
 *
 * @param activity the activity that showed the confirm dialog
 */
constructor(val activity: ProjectListActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // The cast expects this listener to be attached to a ConfirmDialog; any other dialog type
        // throws a ClassCastException here.
        val confirmDialog = dialog as ConfirmDialog
        val result = confirmDialog.pendingResult
        when (result) {
            // A result of 1 does nothing, and any value other than 1 or -1 also matches no branch
            // and does nothing.
            1 -> {}
            -1 -> {
                if (!AppUtils.isNetworkConnected(activity)) {
                    // An earlier alertDialog3 is dismissed before it is replaced, so two messages
                    // do not stack; dismissing the new non-cancelable one finishes the activity.
                    if (activity.alertDialog3 != null) {
                        activity.alertDialog3!!.dismiss()
                    }
                    activity.alertDialog3 = MessageDialog(activity)
                    activity.alertDialog3!!.setBodyHtml(activity.getString(R.string.alert_connection_is_lost))
                    activity.alertDialog3!!.setCancelable(false)
                    activity.alertDialog3!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                        override fun onDismiss(dialog: DialogInterface?) {
                            activity.finish()
                        }
                    })
                    // The dialog is not shown on an activity that is already finishing.
                    if (!activity.isFinishing) {
                        activity.alertDialog3!!.show()
                    }
                }
                // Only the progress text depends on isSubmitCompleted; the rest of the flow is the
                // same.
                if (activity.isSubmitCompleted()) {
                    val message = activity.getString(R.string.submit_completed_ing)
                    activity.showProgress(message)
                } else {
                    val message = activity.getString(R.string.guide_submit_completed_ing)
                    activity.showProgress(message)
                }

                activity.scope.launch {
                    // Yields a string: "OK" when the gateway says OK, the gateway's msg otherwise,
                    // or an empty string when there are no items, the call throws, or the HTTP
                    // status is not successful.
                    val apiResult = async(activity.dispatcher) {
                        val comment: String
                        var result = "OK"
                        if (activity.projectContentItems != null && activity.projectContentItems!!.size > 0) {
                            Synchronizer(activity.getActivityContext())
                            var allSubmitYn = 1
                            var studyTime = 0

                            // Sums pageStudyTime over all items, ignoring empty or non-numeric
                            // values, and clears allSubmitYn if any item's trimmed, upper-cased
                            // subSubmitYn is not Y; an item whose flag read throws counts as
                            // submitted. Example: times "30", "", "x" with flags "Y", " y ", "Y"
                            // give studyTime 30 and allSubmitYn 1.
                            for (item in activity.projectContentItems!!) {
                                try {
                                    if (item.data.pageStudyTime.length > 0) studyTime += item.data.pageStudyTime.toInt()
                                } catch (e: Exception) {
                                }
                                try {
                                    AppLogger.info("item : " + item.data.subSubmitYn)
                                    val subSubmitYn =
                                        item.data.subSubmitYn.trim().uppercase(Locale.getDefault())
                                    if (subSubmitYn == "Y") {
                                        continue
                                    }
                                } catch (e: Exception) {
                                    continue
                                }

                                allSubmitYn = 0
                            }

                            // the study time is only sent when every item has been submitted
                            if (allSubmitYn == 1) {
                                AppLogger.info("모두제출.")
                                // A fully submitted total of 0 is raised to 1, so 0 is never sent.
                                // Example: a sum of 30 with one item unsubmitted sends "-1"
                                // instead.
                                if (studyTime < 1) studyTime = 1
                            } else {
                                studyTime = -1
                            }

                            // Only the first item supplies the identifiers, and the comment field
                            // carries the study time as text.
                            val s = activity.projectContentItems!![0]
                            comment = studyTime.toString()
                            val apiService =
                                RetrofitClient.getRetrofit(30000L, 1)
                                    .create(ApiService::class.java)
                            val apiResponse: Response<ResponseSubmitComplete>? = try {
                                val requestBodyMap = RequestSubmitComplete(
                                    "thinking_meme",
                                    s.semId, s.top_cors_id, s.lvCode, s.gameSeq, s.comId,
                                    s.isCompleteMainComId, s.assignmentValue, s.isComplexCom, comment
                                )

                                // The request object is passed through Gson and parsed back to get
                                // the JsonObject body that the service method takes.
                                val requestBody = JsonParser()
                                    .parse(
                                        Gson()
                                            .toJson(requestBodyMap)
                                    )
                                    .asJsonObject
                                // execute() blocks the calling thread until the response arrives,
                                // so it stays inside the dispatcher-bound async block.
                                apiService.submitComplete(
                                        AppGlobals.user.getUser_login_token(),
                                        "API_KEY_PLACEHOLDER",
                                        "THINKINGMEME",
                                        requestBody
                                    ).execute()
                            } catch (ex: Exception) {
                                // Any exception while building or sending the request becomes a
                                // null response, which ends in the empty-string result.
                                AppLogger.error(ex.toString())
                                null
                            }
                            if (apiResponse != null && apiResponse.isSuccessful) {
                                // The body is expected on success; a successful response without a
                                // body throws here.
                                val gatewayResult = apiResponse.body()!!
                                // The gateway result is upper-cased first, so "ok" and "OK" both
                                // count as success.
                                val resultValue = gatewayResult.getResult().uppercase(Locale.getDefault())

                                if ("OK" == resultValue) {
                                    result = "OK"
                                } else {
                                    result = gatewayResult.getMsg()
                                }
                                return@async result
                            }
                        }
                        ""
                    }.await()
                    // On OK the list is reloaded after a one-second pause, and the reload's
                    // ResponseMessage decides between refreshing the screen and finishing the
                    // activity.
                    if (apiResult == "OK") {
                        activity.scope.launch {
                            val apiResult: ResponseMessage? = async(activity.dispatcher) {
                                delay(1000)
                                runBlocking { ProjectListLoadTask(this, activity).run() }
                            }.await()
                            if (apiResult != null) {
                                if (apiResult.result == "OK") {

                                    if (activity.isSubmitCompleted()) {
                                        val message =
                                            activity.getString(R.string.toast_test_submit_completed)
                                        activity.showMessageDelayed(message)
                                    } else {
                                        val message =
                                            activity.getString(R.string.toast_submit_completed)
                                        activity.showMessageDelayed(message)
                                    }

                                    // Marks the project as submitted on the activity, then
                                    // rebuilds its data.
                                    activity.submitYn = "Y"
                                    activity.initData()
                                } else {
                                    // A reload that returns null or a non-OK result finishes the
                                    // activity.
                                    activity.finish()
                                }
                            } else {
                                activity.finish()
                            }
                            // Progress is hidden only after the reload path completes, whichever
                            // branch ran.
                            activity.hideProgress()
                        }
                    } else {
                        // Any non-OK result hides progress at once. One specific failure literal
                        // selects a localized failure toast, while other values, including the
                        // empty string from a failed call, are shown raw after a fixed prefix.
                        activity.hideProgress()
                        if (apiResult == "실패") {
                            if (activity.isSubmitCompleted()) {
                                val message = activity.getString(R.string.toast_test_submit_fail)
                                activity.showMessageDelayed(message)
                            } else {
                                val message = activity.getString(R.string.toast_submit_fail)
                                activity.showMessageDelayed(message)
                            }
                        } else {
                            activity.showMessageDelayed("실패 : $apiResult")
                        }
                    }
                }
            }
        }
    }
}
