/*
 * Adds a bearer access token from SharedPreferences to each OkHttp request and, on a 401 or 500
 * reply, refreshes the token and sends the request once more. intercept reloads the tokens into
 * shared fields, then blocks in runBlocking while refreshAccessToken calls the refresh endpoint on
 * the IO dispatcher, saves the new token and its timing to preferences, reloads the fields and
 * emits a result. The collector inside intercept rewrites the header on success or posts a
 * RefreshTokenEvent on the default EventBus on failure.
 */
package app.auth

import android.content.SharedPreferences
import app.util.PreferenceUtils
import com.garridex.api.client.TokenApiClient
import com.garridex.api.data.RequestRefresh
import com.garridex.api.data.ResponseLogin
import com.garridex.extensions.sharedPrefKeyAccessToken
import com.garridex.extensions.sharedPrefKeyAccessTokenCreatedDate
import com.garridex.extensions.sharedPrefKeyAccessTokenLifetime
import com.garridex.extensions.sharedPrefKeyRefreshToken
import com.garridex.extensions.sharedPrefKeyRefreshTokenLifetime
import com.garridex.utilities.RefreshTokenEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import app.model.ApiResult
import app.model.FetchStatus
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthenticationInterceptor @Inject constructor(private val preferences: SharedPreferences, private val tokenApiClient: TokenApiClient): Interceptor {


    /**
     * Shared by every call through this singleton; intercept overwrites both from preferences
     * before using them, so they mirror the stored values rather than carrying state between
     * requests.
     */
    private var accessToken: String? = null
    private var refreshToken: String? = null

    private fun loadTokens() {
        // A missing key yields the empty default, so a request made without a stored token still
        // carries the header as "Bearer " with nothing after it.
        accessToken = preferences.getString(sharedPrefKeyAccessToken(), "")!!
        preferences.getLong(sharedPrefKeyAccessTokenLifetime(),0L)
        refreshToken = preferences.getString(sharedPrefKeyRefreshToken(), "")!!
        preferences.getLong(sharedPrefKeyRefreshTokenLifetime(),0L)
        preferences.getLong(sharedPrefKeyAccessTokenCreatedDate(),0L)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        loadTokens()
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
            .header("Authorization", "Bearer $accessToken")

        val response = chain.proceed(requestBuilder.build())
        if ((response.code == 401) || (response.code == 500)) {
            // Closed before the second proceed so the first response's body and connection are
            // released; only the retried response is returned to the caller.
            response.close()


            runBlocking {
                refreshAccessToken(refreshToken!!, object : FlowCollector<ApiResult<ResponseLogin>> {

                    override suspend fun emit(value: ApiResult<ResponseLogin>) {
                        if (value.throwable != null) {
                            EventBus.getDefault().post(RefreshTokenEvent())

                        } else {
                            requestBuilder.removeHeader("Authorization")
                            requestBuilder.header("Authorization","Bearer $accessToken")
                        }

                    }
                })
            }
            // Retry once with the refreshed token
            return chain.proceed(requestBuilder.build())
        }
        return response
    }

    private suspend fun refreshAccessToken(refreshToken: String, collector: FlowCollector<ApiResult<ResponseLogin>>) {
        flow<ApiResult<ResponseLogin>> {
            val response = tokenApiClient.refresh(RequestRefresh(refreshToken))
            PreferenceUtils.put(this@AuthenticationInterceptor.preferences, sharedPrefKeyAccessTokenCreatedDate(), System.currentTimeMillis())
            PreferenceUtils.put(this@AuthenticationInterceptor.preferences, sharedPrefKeyAccessToken(), response.accessToken)
            // The multiplication stores a lifetime of 3600 as 3600000.
            PreferenceUtils.put(this@AuthenticationInterceptor.preferences, sharedPrefKeyAccessTokenLifetime(), response.accessTokenLifetime * 1000)
            // Runs before emit so the collector in intercept builds the new header from the
            // refreshed accessToken field.
            loadTokens()
            emit(ApiResult(FetchStatus.SUCCESS, data = response))
        }.catch {
                error -> emit(ApiResult(FetchStatus.ERROR, throwable = error)) }
            .flowOn(Dispatchers.IO)
            .collect(collector)
    }
}
