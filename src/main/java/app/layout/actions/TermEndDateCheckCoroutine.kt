/*
 * Asks the server whether an assignment's submission term can be extended, and when it answers OK
 * with a new close date, shows a confirmation dialog comparing the original and extended submit
 * windows. The request runs in an async block on uiDispatcher that returns the result message and
 * the extended end date as a two-element array, which the outer code awaits and unpacks. When the
 * dialog is dismissed, MainTaskDismissListener runs first and then a Synchronizer refreshes the
 * main lesson, after which the task button, status and play step are updated. Any other outcome
 * shows an alert with the message.
 */
package app.layout.actions

import android.view.View
import android.widget.TextView
import app.common.AppLogger
import app.core.PreferenceStore
import app.core.AppGlobals
import app.dialog.ConfirmExtendDialog
import app.network.ApiService
import app.network.RetrofitClient
import app.sync.Synchronizer
import app.ui.handlers.PenActivity
import app.ui.handlers.BaseActivity
import app.util.DateUtils
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.gateway.request.RequestTermEndDateCheck
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseTermEndDateCheck
import com.wellatro.cms.thinkingmeme.layout.MainLayout
import com.wellatro.cms.thinkingmeme.model.ItemTask
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import retrofit2.Response
import java.util.Locale

suspend fun MainLayout.doTermEndDateCheck(item: ItemTask) = coroutineScope {
    // resultMessage stays empty when the call throws or the HTTP status is unsuccessful, so the
    // caller then shows an alert with an empty message.
    val deferredResult = async(uiDispatcher) {
        val localSynchronizer = Synchronizer(mContext)
        var extendedEndDate = ""
        val preferenceStore = PreferenceStore.getInstance(mContext)
        val serverTime = preferenceStore.getString("KEY_SERVER_TIME", "")
        val serverTime2 = DateUtils.formatServerTime(serverTime)
        val rtrofit = RetrofitClient.getClient(30000, 1)
        val apiService = rtrofit.create(ApiService::class.java)
        var resultMessage = ""
        var response: Response<ResponseTermEndDateCheck>? = null
        try {
            val RequestTermEndDateCheck = RequestTermEndDateCheck(
                "thinking_meme",
                item.sem_id,
                item.top_cors_id.toString(),
                item.lv_cd,
                item.game_seq.toString(),
                item.com_id,
                item.com_ismain,
                item.comDivCode,
                serverTime2
            )
            val jsonConverter = Gson()
            val builder = JsonParser()
            // The request object is serialized with Gson and parsed again so it can be sent as a
            // JsonObject body.
            val body: JsonObject = builder.parse(jsonConverter.toJson(RequestTermEndDateCheck)).asJsonObject
            response =
                apiService.checkTermEndDate(AppGlobals.user.user_login_token, "YOUR_API_DATA_KEY", "THINKINGMEME", body).execute()
        } catch (e: Exception) {
            AppLogger.logUserInfo(e.toString())
        }
        if (response != null && response.isSuccessful) {
            val apiResponse: ResponseTermEndDateCheck? = response.body()
            val code = apiResponse!!.result.uppercase(Locale.getDefault())
            // The result code is compared case-insensitively. A failing code uses the server
            // message, or a fixed fallback text when that message is empty.
            if ("OK" == code) {
                extendedEndDate = apiResponse.data.closeEndDate
                resultMessage = "OK" // Operations completed normally.
            } else {
                resultMessage = apiResponse.msg
                if (resultMessage.isEmpty()) {
                    resultMessage = "Internal Server Error"
                }
            }
        }
        arrayOf(resultMessage, extendedEndDate)
    }
    val results = deferredResult.await()
    val resultMessage = results[0] as String
    val extendedEndDate = results[1] as String
    // The dialog appears only for OK with a non-empty close date. OK with an empty date falls to
    // the alert branch, which shows the text OK.
    if("OK" == resultMessage && extendedEndDate.isNotEmpty()) {
        // Any earlier dialog is dismissed first, so mConfirmExtendDialog holds one live instance.
        if (mConfirmExtendDialog != null) {
            mConfirmExtendDialog!!.dismiss()
        }
        val confirmExtendDialog = ConfirmExtendDialog(mContext)
        mConfirmExtendDialog = confirmExtendDialog
        try{
            // Remaining tries are clamped at zero, so a maximum of 3 with 5 tries used shows 0
            // rather than -2.
            var remainingTerm = item.extensionTryMax - item.extensionTryCount
            if(remainingTerm < 0) remainingTerm = 0
            val textView = confirmExtendDialog.findViewById<TextView>(R.id.extend_confirm_sub_title)
            textView.text = String.format(
                confirmExtendDialog.context.getString(R.string.extend_dialog_sub_title),
                remainingTerm.toString()
            )
        }catch (_: Exception) {
        }
        try {
            val sLocalTime = DateUtils.formatServerTime("")
            // Both local time views are shown only when formatServerTime returns text for an empty
            // input, and they then hold the original start-to-end submit window. Otherwise both
            // views are hidden.
            if (sLocalTime.isNotEmpty()) {
                val textView = confirmExtendDialog.findViewById<TextView>(R.id.current_local_time_text)
                textView.text = confirmExtendDialog.formatDate(item.startSubmitDate) + "~" + confirmExtendDialog.formatDate(item.endSubmitDate)
                val textView2 = confirmExtendDialog.findViewById<TextView>(R.id.current_local_time_title_text)
                textView2.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
            } else {
                val textView = confirmExtendDialog.findViewById<TextView>(R.id.current_local_time_title_text)
                val textView2 = confirmExtendDialog.findViewById<TextView>(R.id.current_local_time_text)
                textView.visibility = View.GONE
                textView2.visibility = View.GONE
            }
        } catch (e2: Exception) {
        }
        try{
            // The server time view shows the start date through the extended close date. Each fill
            // step has its own try, so one missing view does not stop the rest.
            if(extendedEndDate.isNotEmpty()){
                val textView = confirmExtendDialog.findViewById<TextView>(R.id.current_server_time_text)
                textView.visibility = View.VISIBLE
                textView.text = confirmExtendDialog.formatDate(item.startSubmitDate) + "~" + confirmExtendDialog.formatDate(extendedEndDate)
            }
        }catch (_: Exception) {
        }
        // The dialog cannot be cancelled, so back presses and outside taps do not close it.
        mConfirmExtendDialog!!.setCancelable(false)
        mConfirmExtendDialog!!.show()
        mConfirmExtendDialog!!.setOnDismissListener { dialog ->
            MainTaskDismissListener(this@doTermEndDateCheck, item).onDismiss(dialog) // 연장 확인이면 연장 요청 (doTermExtend)
            val lessonSynchronizer = Synchronizer(mContext)
            // On completion, whatever isSuccess is, the task button listener is reattached and the
            // status and play step are updated. On failure, the progress indicator is only hidden.
            lessonSynchronizer.setCallback(object : Synchronizer.SynchronizerCallback {
                override fun onSyncStarted() {
                    (mContext as BaseActivity).showProgress()
                }
                override fun onSyncCompleted(isSuccess: Boolean) {
                    (mContext as BaseActivity).dismissProgress()
                    ItemDesigner.attachTaskConfirmClickListener(mContext, btnMain!!, item)
                    updateAssignmentStatus(item)
                    startPlayStep(item)
                }
                override fun onSyncFailed(e: Exception) {
                    (mContext as BaseActivity).dismissProgress()
                }
            })
            lessonSynchronizer.updateMainLesson(
                AppGlobals.user.user_id,
                item.sem_id,
                item.lv_cd,
                item.game_seq,
                item.sem_title,
                item.top_cors_id,
                item.com_id,
                item.com_ismain
            )
        }
    } else {
        showAlertDialog(resultMessage, mContext.getString(R.string.button_confirm))
    }
    (mContext as PenActivity).dismissProgress()
}
