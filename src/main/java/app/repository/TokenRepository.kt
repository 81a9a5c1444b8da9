/*
 * Exchanges login credentials with a token API and keeps the returned access and refresh tokens in
 * SharedPreferences. Each public method wraps one API call in a cold flow that runs on the IO
 * dispatcher and emits a single ApiResult. A thrown exception becomes an ERROR result carrying the
 * throwable instead of propagating. Username/password and e-Devlet logins store both tokens, while
 * refresh stores only a new access token using the refresh token saved earlier. The e-İmza
 * initialize call stores nothing.
 */
package app.repository

import android.content.SharedPreferences
import app.util.PreferenceUtils
import com.garridex.api.client.TokenApiClient
import com.garridex.api.data.RequestEDevlet
import com.garridex.api.data.RequestEImzaGirisInitialize
import com.garridex.api.data.RequestLogin
import com.garridex.api.data.RequestRefresh
import com.garridex.api.data.ResponseEImzaGirisInitialize
import com.garridex.api.data.ResponseLogin
import com.garridex.extensions.sharedPrefKeyAccessToken
import com.garridex.extensions.sharedPrefKeyAccessTokenCreatedDate
import com.garridex.extensions.sharedPrefKeyAccessTokenLifetime
import com.garridex.extensions.sharedPrefKeyRefreshToken
import com.garridex.extensions.sharedPrefKeyRefreshTokenCreatedDate
import com.garridex.extensions.sharedPrefKeyRefreshTokenLifetime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.model.ApiResult
import app.model.FetchStatus

@Singleton
class TokenRepository @Inject constructor(private val apiClient: TokenApiClient, private val sharedPreferences: SharedPreferences) {

    // Lifetime arrives in seconds and is stored in milliseconds
    private fun saveAccessToken(token: String, lifetime: Long) {
        // The creation time is in epoch milliseconds, matching the unit of the stored lifetime;
        // for example, 3600 s is stored as 3,600,000 ms.
        PreferenceUtils.put(sharedPreferences, sharedPrefKeyAccessTokenCreatedDate(), System.currentTimeMillis())
        PreferenceUtils.put(sharedPreferences, sharedPrefKeyAccessToken(), token)
        PreferenceUtils.put(sharedPreferences, sharedPrefKeyAccessTokenLifetime(), lifetime * 1000)
    }

    /**
     * Uses the same layout as the access token but under the refresh-token keys; for example,
     * 1,209,600 s is stored as 1,209,600,000 ms.
     */
    private fun saveRefreshToken(token: String, lifetime: Long) {
        PreferenceUtils.put(sharedPreferences, sharedPrefKeyRefreshTokenCreatedDate(), System.currentTimeMillis())
        PreferenceUtils.put(sharedPreferences, sharedPrefKeyRefreshToken(), token)
        PreferenceUtils.put(sharedPreferences, sharedPrefKeyRefreshTokenLifetime(), lifetime * 1000)
    }

    // A status of 0 or 200 counts as success
    suspend fun loginWithEDevlet(token: String) = flow {
        val login = apiClient.edevlet(RequestEDevlet(token))
        // Tokens are written before SUCCESS is emitted, so a collector reacting to SUCCESS can
        // already read them from preferences.
        if (login.status == 0 || login.status == 200) {
            saveAccessToken(login.accessToken, login.accessTokenLifetime)
            saveRefreshToken(login.refreshToken, login.refreshTokenLifetime)
            emit(ApiResult(FetchStatus.SUCCESS, login))
        } else {
            // A non-success status still has a parsed body, which is passed back whole as the
            // error.
            emit(ApiResult<ResponseLogin>(FetchStatus.ERROR, error = login))
        }
    }.catch{ exception -> emit(ApiResult<ResponseLogin>(FetchStatus.ERROR, throwable = exception)) }.flowOn(Dispatchers.IO)

    /**
     * Nothing is persisted here; the response body is handed to the collector as is.
     */
    suspend fun initializeEImzaLogin(token: String) = flow {
        val eImzaLogin = apiClient.eimzagirisinitialize(RequestEImzaGirisInitialize(token))
        if (eImzaLogin.status == 0 || eImzaLogin.status == 200) {
            emit(ApiResult(FetchStatus.SUCCESS, eImzaLogin))
        } else {
            emit(ApiResult<ResponseEImzaGirisInitialize>(FetchStatus.ERROR, error = eImzaLogin))
        }
    }.catch{ exception -> emit(ApiResult<ResponseEImzaGirisInitialize>(FetchStatus.ERROR, throwable = exception))}.flowOn(Dispatchers.IO)

    /**
     * Follows the same success check and save order as the e-Devlet login, but sends a username
     * and password.
     */
    suspend fun login(username: String, password: String) = flow {
        val login = apiClient.login(RequestLogin(username, password))
        if (login.status == 0 || login.status == 200) {
            saveAccessToken(login.accessToken, login.accessTokenLifetime)
            saveRefreshToken(login.refreshToken, login.refreshTokenLifetime)
            emit(ApiResult(FetchStatus.SUCCESS, login))
        } else {
            emit(ApiResult<ResponseLogin>(FetchStatus.ERROR, error = login))
        }
    }.catch{ exception -> emit(ApiResult<ResponseLogin>(FetchStatus.ERROR, throwable = exception)) }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other methods, this one is not suspend; calling it only builds the flow, and the
     * request runs when the flow is collected.
     */
    fun refreshToken() = flow {
        // If no refresh token was saved, the default value is used and the request is still sent.
        val refreshToken = sharedPreferences.getString(sharedPrefKeyRefreshToken(), "")!!
        val login = apiClient.refresh(RequestRefresh(refreshToken))
        if (login.status == 0 || login.status == 200) {
            // Only the access token is replaced; the stored refresh token and its creation time
            // and lifetime stay unchanged.
            saveAccessToken(login.accessToken, login.accessTokenLifetime)
            emit(ApiResult(FetchStatus.SUCCESS, login))
        } else {
            emit(ApiResult<ResponseLogin>(FetchStatus.ERROR, error = login))
        }
    }.catch{ exception -> emit(ApiResult<ResponseLogin>(FetchStatus.ERROR, throwable = exception)) }.flowOn(Dispatchers.IO)
}
