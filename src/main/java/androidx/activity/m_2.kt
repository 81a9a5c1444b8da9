package androidx.activity

import android.content.SharedPreferences

/**
 * The app's own preference helpers, which the code reaches under this name: l puts one value by
 * its type and applies it, d clears the whole file (tokens, cookies and flags).
 */
object m_2 {
    @JvmStatic
    fun l(preferences: SharedPreferences, key: String, value: Any) {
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
    fun d(preferences: SharedPreferences) {
        preferences.edit().clear().apply()
    }
}
