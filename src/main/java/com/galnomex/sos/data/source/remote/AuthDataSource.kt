/*
 * Builds one Retrofit AuthWebservice at construction, with 20-second connect and read timeouts and
 * two interceptors that stamp the app header, the device language and the bearer token on every
 * request. Login, logout and the push token call only enqueue on that service and wrap the
 * caller's callback in the matching response adapter, so they return at once and answer
 * asynchronously. The token lives in one field that resumeWithUser updates.
 */
package com.galnomex.sos.data.source.remote

import api.DetailCallback
import api.DetailResponseCallback
import api.StatusCallback
import api.StatusResponseCallback
import app.api.AuthApi
import app.api.PushApi
import model.AuthResponse
import com.galnomex.sos.R
import com.galnomex.sos.application.SosApplication
import com.melvitra.support.data.webservice.interceptors.AppHeaderInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The sign-in service: login, logout and the push access token, on the same client setup as
 * ContentDataSource.
 */
class AuthDataSource(private val configuration: Configuration) : AuthApi, PushApi {

    /**
     * Sent as the bearer value on every request, the login call included, whatever it holds at the
     * moment the request goes out.
     */
    var authToken: String = ""

    /**
     * The base URL is read only here, so changing configuration.baseUrl after construction does
     * not move the already built client.
     */
    var api: AuthWebservice = Retrofit.Builder()
        .baseUrl(configuration.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(AppHeaderInterceptor(SosApplication.getInstance(), SosApplication.getInstance().resources.getString(R.string.secretkey_api_sd)))
            // Read per request, so a token set through resumeWithUser applies to the next call.
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                    .header("Accept-Language", Locale.getDefault().language)
                    .header("Authorization", "Bearer %s".format(authToken))
                    .build())
            }
            .build())
        .build()
        .create(AuthWebservice::class.java)

    fun resumeWithUser(authToken: String?) {
        // As in ContentDataSource, null keeps the previous token.
        this.authToken = authToken ?: this.authToken
    }

    override fun login(username: String, password: String, callback: DetailCallback<AuthResponse>) {
        api.login(username, password).enqueue(DetailResponseCallback(callback))
    }

    override fun logout(refreshToken: String?, callback: StatusCallback) {
        // A null refresh token is passed on to the service as it is; ApiConfig.APP_TYPE goes with
        // it on every logout.
        api.logout(ApiConfig.APP_TYPE, refreshToken).enqueue(StatusResponseCallback(callback))
    }

    override fun getPushAccessToken(refreshToken: String?, callback: DetailCallback<AuthResponse>) {
        api.getAccessToken(refreshToken).enqueue(DetailResponseCallback(callback))
    }

    data class Configuration(var baseUrl: String)
}
