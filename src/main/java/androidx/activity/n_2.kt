package androidx.activity

import android.util.Patterns

/**
 * The app's own text helpers, which the code reaches under this name: c gives a server message as
 * it is shown, d picks the address to show from a list (the last, as the profile screen shows it),
 * h accepts a well-formed e-mail.
 */
object n_2 {
    @JvmStatic
    fun c(message: String): String = message

    @JvmStatic
    fun d(list: List<String>): String? = list.lastOrNull()

    @JvmStatic
    fun h(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
