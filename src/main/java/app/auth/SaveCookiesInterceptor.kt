package app.auth

import android.content.SharedPreferences
import okhttp3.Interceptor
import okhttp3.Response

class SaveCookiesInterceptor(private val preferences: SharedPreferences): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Every response carrying Set-Cookie replaces the whole stored set. Only the name=value
        // part is kept, since the attributes (Path, HttpOnly...) are not sent back. Duplicate values
        // collapse, and apply writes asynchronously.
        if (response.headers("Set-Cookie").isNotEmpty()) {
            val cookies = HashSet<String>()
            for (header in response.headers("Set-Cookie")) {
                cookies.add(header.substringBefore(';').trim())
            }
            preferences.edit().putStringSet("key_cookies", cookies).apply()
        }
        return response
    }
}
