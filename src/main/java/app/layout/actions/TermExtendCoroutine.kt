/*
 * Sends a term extension request for an assignment and reports the outcome. The request runs in an
 * async block on uiDispatcher that returns only the result message. That message is OK on success
 * and the server message or a fallback on a failing code. It is empty when the call throws or the
 * response is unsuccessful. OK shows a completion toast and, inside HomeActivity, refreshes its
 * data, while anything else shows an alert; progress on the PenActivity is dismissed in both
 * cases.
 */
package app.layout.actions

import android.widget.Toast
import app.common.AppLogger
import app.core.AppGlobals
import app.network.ApiService
import app.network.RetrofitClient
import app.sync.Synchronizer
import app.ui.handlers.PenActivity
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.HomeActivity
import com.wellatro.cms.thinkingmeme.gateway.request.RequestTermExtend
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseTermExtend
import com.wellatro.cms.thinkingmeme.layout.MainLayout
import com.wellatro.cms.thinkingmeme.model.ItemTask
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import retrofit2.Response
import java.util.Locale

suspend fun MainLayout.doTermExtend(item: ItemTask) = coroutineScope {
    val deferredResult = async(uiDispatcher) {
        val localSynchronizer = Synchronizer(mContext)
        val rtrofit = RetrofitClient.getClient(30000, 1)
        val apiService = rtrofit.create(ApiService::class.java)
        var resultMessage = ""
        var response: Response<ResponseTermExtend>? = null
        try {
            val requestData = RequestTermExtend(
                "thinking_meme",
                item.sem_id,
                item.top_cors_id.toString(),
                item.lv_cd,
                item.game_seq.toString(),
                item.com_id,
                item.com_ismain,
                item.comDivCode
            )
            val jsonConverter = Gson()
            val builder = JsonParser()
            // The Gson output is parsed again into a JsonObject to serve as the request body.
            // Unlike the end date check, no server time is sent.
            val body: JsonObject = builder.parse(jsonConverter.toJson(requestData)).asJsonObject
            response =
                apiService.requestTermExtend(AppGlobals.user.user_login_token, "YOUR_API_DATA_KEY", "THINKINGMEME", body).execute()
        } catch (e: Exception) {
            AppLogger.logUserInfo(e.toString())
        }
        if (response != null && response.isSuccessful) {
            val apiResponse: ResponseTermExtend? = response.body()
            val code = apiResponse!!.result.uppercase(Locale.getDefault())
            if ("OK" == code) {
                resultMessage = "OK" // Operations completed normally.
            } else {
                resultMessage = apiResponse.msg
                if (resultMessage.isEmpty()) {
                    resultMessage = "Internal Server Error"
                }
            }
        }
        resultMessage
    }
    val resultMessage = deferredResult.await()
    if("OK" == resultMessage) {
        // The toast and the refresh share one try, so a failing toast also skips the refresh, and
        // failures here are not reported.
        try {
            Toast.makeText(
                mContext,
                mContext.getString(R.string.extend_submit_completed),
                Toast.LENGTH_SHORT
            ).show()
            if (mContext is HomeActivity) {
                (mContext as HomeActivity).onRefreshData()
            }
        } catch (_: Exception) {
        }
    } else {
        // An empty message here means the call failed before any server result was read.
        showAlertDialog(resultMessage, mContext.getString(R.string.button_confirm))
    }
    (mContext as PenActivity).dismissProgress()
}
