package app.network

import com.google.gson.JsonObject
import com.wellatro.cms.thinkingmeme.gateway.response.*
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** LMS API (RetrofitClient 종류 1). 모든 호출: 로그인 토큰, API 키, "THINKINGMEME", 본문 */
interface ApiService {
    @POST("member_info")
    fun memberInfo(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: JsonObject): Call<ResponseMemberInfo>

    @POST("server_time")
    fun serverTime(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: JsonObject): Call<ResponseServerTime>

    @POST("azure_connect_info")
    fun azureConnectInfo(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: JsonObject): Call<ResponseAzureConnectInfo>

    @POST("lesson_content_list")
    fun lessonContentList(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: JsonObject): Call<ResponseLessonContentList>

    @POST("content_form_send")
    fun contentFormSend(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: JsonObject): Call<ResponseContentFormSend>

    @POST("study_data_list")
    fun studyDataList(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: JsonObject): Call<ResponseStudyDataList>

    @POST("submit_data_save")
    fun submitDataSave(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: JsonObject): Call<ResponseSubmitDataSave>

    @POST("submit_complete")
    fun submitComplete(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: JsonObject): Call<ResponseSubmitComplete>

    @POST("submit_complete")
    fun submitComplete(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: RequestBody): Call<ResponseSubmitComplete>

    @POST("wrong_submit_complete")
    fun wrongSubmitComplete(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: JsonObject): Call<ResponseWrongSubmitComplete>

    @POST("wrong_submit_complete")
    fun submitWrongNote(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: JsonObject): Call<ResponseWrongSubmitComplete>

    @POST("submit_data_rollback")
    fun submitDataRollback(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: JsonObject): Call<ResponseSubmitDataRollback>

    @POST("vod_watching_complete")
    fun vodWatchingComplete(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: JsonObject): Call<ResponseVodWatchingComplete>

    @POST("term_end_date_check")
    fun checkTermEndDate(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: JsonObject): Call<ResponseTermEndDateCheck>

    @POST("term_extend")
    fun requestTermExtend(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: JsonObject): Call<ResponseTermExtend>
}
