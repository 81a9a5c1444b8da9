/*
 * Adds each string stored under key_cookies in preferences as its own Cookie header on every
 * request, reading the set afresh each time; an absent set adds nothing.
 */
package app.auth

import android.content.SharedPreferences
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class LoadCookiesInterceptor(private val preferences: SharedPreferences): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val cookies = preferences.getStringSet("key_cookies", HashSet())
        for (cookie in cookies!!) {
            builder.addHeader("Cookie", cookie)
        }
        return chain.proceed(builder.build())
    }
}
