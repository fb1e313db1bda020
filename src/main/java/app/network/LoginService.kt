package app.network

import com.wellatro.cms.thinkingmeme.gateway.response.ResponseLogin
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/** 로그인 (RetrofitClient 종류 0) */
interface LoginService {
    @FormUrlEncoded
    @POST("login")
    fun login(@Header("api-key") apiKey: String, @Header("app-id") appId: String, @Field("id") id: String, @Field("password") password: String): Call<ResponseLogin>
}
