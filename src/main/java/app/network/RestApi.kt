package app.network

import com.wellatro.cms.thinkingmeme.gateway.response.ResponseAppInfo
import retrofit2.Call
import retrofit2.http.GET

/** 앱 정보 (RetrofitClient 종류 2) */
interface RestApi {
    @GET("app_info.json")
    fun getAppInfo(): Call<ResponseAppInfo>
}
