package app.network

import com.google.gson.JsonArray
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseStudyDataSave
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** 임시 학습 데이터 업로드 (RetrofitClient 종류 1) */
interface LmsService {
    @POST("study_data_save")
    fun saveStudyData(@Header("token") token: String, @Header("api-key") apiKey: String, @Header("app-id") appId: String, @Body body: JsonArray): Call<ResponseStudyDataSave>
}
