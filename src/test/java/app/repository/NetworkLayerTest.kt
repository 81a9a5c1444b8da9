/*
 * Robolectric tests that drive TokenRepository and ApiRepository against a local stub server. The
 * OkHttp clients are assembled here from the app's interceptors plus recording ones. Signing in
 * stores both tokens and a bare session cookie, which the next call sends back. A stale access
 * token costs one refresh call and a retry, while a bad refresh token ends in a 401 and one
 * RefreshTokenEvent. A server message and a connection failure each become the text BaseViewModel
 * posts.
 */
package app.repository

import android.app.Application
import android.os.Looper
import app.auth.AuthenticationInterceptor
import app.auth.LoadCookiesInterceptor
import app.auth.SaveCookiesInterceptor
import app.model.FetchStatus
import com.garridex.api.client.ApiClient
import com.garridex.api.client.TokenApiClient
import com.garridex.base.BaseViewModel
import com.garridex.extensions.getBaseUrl
import com.garridex.extensions.sharedPrefKeyAccessToken
import com.garridex.extensions.sharedPrefKeyRefreshToken
import com.garridex.utilities.RefreshTokenEvent
import com.google.gson.GsonBuilder
import java.net.ConnectException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/** J7: tokens, cookies, renewal and errors through the repositories, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkLayerTest {
    /**
     * Nullable so that a test can stop the server early without stop running on it again.
     */
    private var server: StubServer? = null
    private val prefs by lazy { RuntimeEnvironment.getApplication().getSharedPreferences("net", 0) }
    /**
     * sent records each API request after the auth and cookie interceptors have changed it.
     * tokenCalls records the paths called through tokenClient.
     */
    private val sent = CopyOnWriteArrayList<Request>()
    private val tokenCalls = CopyOnWriteArrayList<String>()

    class Events { val seen = CopyOnWriteArrayList<RefreshTokenEvent>(); @Subscribe fun on(e: RefreshTokenEvent) { seen += e } }

    @Before fun start() {
        System.loadLibrary("native-lib")
        server = StubServer.start(mapOf("stub.now" to "2027-01-12T10:00"))
    }

    @After fun stop() { server?.stop() }

    private fun retrofit(client: OkHttpClient.Builder) = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .client(client.build()).baseUrl(getBaseUrl()).build()

    // Both clients as AppComponent joins them; plain preferences, and a recorder where Chucker sits.
    private fun tokenClient() = retrofit(OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor())
        .addInterceptor(SaveCookiesInterceptor(prefs))
        .addInterceptor { tokenCalls += it.request().url.encodedPath; it.proceed(it.request()) })
        .create(TokenApiClient::class.java)

    /**
     * The recorder comes after AuthenticationInterceptor and LoadCookiesInterceptor, so it sees
     * the headers they add and every retried request.
     */
    private fun repository() = ApiRepository(retrofit(OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor())
        .addInterceptor(AuthenticationInterceptor(prefs, tokenClient())).addInterceptor(LoadCookiesInterceptor(prefs))
        .addInterceptor { sent += it.request(); it.proceed(it.request()) })
        .create(ApiClient::class.java), prefs)

    /**
     * Clearing tokenCalls after login means later checks count only renewal calls.
     */
    private fun signIn() = runBlocking { TokenRepository(tokenClient(), prefs).login("ayse.demir", "Celse.2026").first() }
        .also { tokenCalls.clear() }

    @Test fun signInStoresTokensAndCookieAndTheNextCallCarriesThem() {
        val login = signIn()
        assertEquals(FetchStatus.SUCCESS, login.status)
        val access = prefs.getString(sharedPrefKeyAccessToken(), null)
        assertEquals(login.data!!.accessToken, access)
        assertEquals(login.data!!.refreshToken, prefs.getString(sharedPrefKeyRefreshToken(), null))
        val cookie = prefs.getStringSet("key_cookies", null)!!.single()
        // The stored cookie is the name=value pair alone, with nothing after a semicolon kept.
        assertTrue(cookie, cookie.startsWith("STUBSESSION=") && !cookie.contains(";"))

        assertEquals(FetchStatus.SUCCESS, runBlocking { repository().getAvukatUser().first() }.status)
        // single() also proves this first call needed no retry.
        assertEquals("Bearer $access", sent.single().header("Authorization"))
        assertEquals(cookie, sent.single().header("Cookie"))
    }

    @Test fun expiredTokenIsRenewedOnceAndTheCallRetried() {
        signIn()
        // Only the access token is spoiled, and the refresh token from sign-in stays usable for
        // renewal.
        prefs.edit().putString(sharedPrefKeyAccessToken(), "stale").apply()
        val user = runBlocking { repository().getAvukatUser().first() }
        assertEquals(FetchStatus.SUCCESS, user.status)
        val renewed = prefs.getString(sharedPrefKeyAccessToken(), null)
        assertNotEquals("stale", renewed)
        // The first try carries the stale token and the retry carries the renewed one. tokenCalls
        // shows that exactly one refresh was made.
        assertEquals(listOf("Bearer stale", "Bearer $renewed"), sent.map { it.header("Authorization") })
        assertEquals(listOf("/auth/refresh"), tokenCalls)
    }

    @Test fun failedRenewalPostsRefreshTokenEvent() {
        signIn()
        // With both tokens spoiled renewal fails, and the 401 of the call comes back as the error.
        prefs.edit().putString(sharedPrefKeyAccessToken(), "stale").putString(sharedPrefKeyRefreshToken(), "bad").apply()
        val events = Events().also { EventBus.getDefault().register(it) }
        try {
            val user = runBlocking { repository().getAvukatUser().first() }
            assertEquals(FetchStatus.ERROR, user.status)
            assertEquals(401, (user.throwable as HttpException).code())
            assertEquals(1, events.seen.size)
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }

    @Test fun applicationErrorReachesTheViewModelWithTheServersMessage() {
        signIn()
        // The id YOK is expected to be refused by the stub server with its own message text.
        val result = runBlocking { repository().getFile("YOK").first() }
        assertEquals(FetchStatus.ERROR, result.status)
        val message = "Dosya bulunamadı veya bu dosyaya erişim yetkiniz yok."
        assertEquals(message, result.error!!.message)
        assertEquals(message, shown(result))
    }

    @Test fun networkFailureReachesTheViewModelWithTheThrowable() {
        // The connection is refused with no server, and clearing the field keeps the After method
        // from stopping it again.
        server!!.stop(); server = null
        val result = runBlocking { repository().getAvukatUser().first() }
        assertEquals(FetchStatus.ERROR, result.status)
        assertTrue(result.throwable.toString(), result.throwable is ConnectException)
        assertEquals("Uyap Sunucularına ulaşılamadı.", shown(result))
    }

    /** The text BaseViewModel posts for a result. */
    private fun shown(result: app.model.ApiResult<*>): String? {
        val vm = BaseViewModel()
        vm.handleResource(result)
        // Idling the main looper delivers any message posted there before errorMessage is read.
        shadowOf(Looper.getMainLooper()).idle()
        return vm.errorMessage.value?.peekContent()
    }
}
