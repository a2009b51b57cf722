/*
 * Builds one shared Retrofit setup lazily. The first access to apiInterface, or the first call to
 * retrofit(), runs the builder lambda. That lambda creates the OkHttp builder with the basic-auth
 * interceptor and 30-second timeouts. okHttp is assigned only inside that lambda.
 */
package com.daldatro.dovechannel.network

import java.util.concurrent.TimeUnit
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private const val DMS_URL = "https://channel.example/"


    lateinit var okHttp: OkHttpClient.Builder
    private val retrofitClient: Retrofit.Builder by lazy {
        val level = HttpLoggingInterceptor.Level.BODY
        val logging: HttpLoggingInterceptor = HttpLoggingInterceptor().setLevel(level)

        okHttp = OkHttpClient.Builder()
            .addInterceptor(BasicAuthInterceptor(Constants.BASIC_AUTH_USER, Constants.BASIC_AUTH_PASSWORD))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)

        // The lazy value caches this Builder, so okHttp.build() runs once and every Retrofit built
        // from it shares one client.
        Retrofit.Builder()
            .baseUrl(DMS_URL)
            .client(okHttp.build())
            .addConverterFactory(GsonConverterFactory.create())
    }

    class BasicAuthInterceptor(username: String, password: String) : Interceptor {
        private var credentials: String = Credentials.basic(username, password)

        override fun intercept(chain: Interceptor.Chain): Response {
            val request: Request = chain.request()
            // A request that already has an Authorization header keeps it, so the basic
            // credentials never overwrite a caller-supplied token.
            if (request.header("Authorization") != null) return chain.proceed(request)
            val authenticatedRequest: Request = request.newBuilder()
                .header("Authorization", credentials).build()
            return chain.proceed(authenticatedRequest)
        }

    }

    fun getApiInterface(): ApiInterface = apiInterface

    /**
     * Builds a new Retrofit from the cached builder on each call, whereas apiInterface is created
     * once.
     */
    fun retrofit(): Retrofit = retrofitClient.build()

    /**
     * Java sees this getter as apiInterface(), which avoids a signature clash with the
     * getApiInterface() function above.
     */
    @get:JvmName("apiInterface")
    val apiInterface: ApiInterface by lazy {
        retrofitClient.build().create(ApiInterface::class.java)
    }

}
