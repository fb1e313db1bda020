package app.network

import app.core.AppGlobals
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Retrofit 생성. 종류: 0 로그인(apiBaseUrl), 1 LMS(thmmApiUrl), 2 앱 정보(storageUrl) */
object RetrofitClient {
    @JvmStatic
    fun getRetrofit(timeoutMs: Long, kind: Int): Retrofit {
        val baseUrl = when (kind) { 0 -> AppGlobals.apiBaseUrl; 1 -> AppGlobals.thmmApiUrl; else -> AppGlobals.storageUrl }.trim()
        val client = OkHttpClient.Builder().connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMs, TimeUnit.MILLISECONDS).writeTimeout(timeoutMs, TimeUnit.MILLISECONDS).build()
        return Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create()).build()
    }

    @JvmStatic
    fun getClient(timeoutMs: Long, kind: Int): Retrofit = getRetrofit(timeoutMs, kind)

    @JvmStatic
    fun create(timeoutMs: Long, kind: Int): Retrofit = getRetrofit(timeoutMs, kind)
}
