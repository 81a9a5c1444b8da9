package app.util

import android.content.SharedPreferences

/**
 * The app's own preference helpers: put stores one value by its type and applies it, clear empties
 * the whole file (tokens, cookies and flags).
 */
object PreferenceUtils {
    @JvmStatic
    fun put(preferences: SharedPreferences, key: String, value: Any) {
        val editor = preferences.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type: ${value.javaClass}")
        }
        editor.apply()
    }

    @JvmStatic
    fun clear(preferences: SharedPreferences) {
        preferences.edit().clear().apply()
    }
}
