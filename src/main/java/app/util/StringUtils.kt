package app.util

import android.util.Patterns

/**
 * The app's own text helpers: displayMessage gives a server message as it is shown,
 * displayAddress picks the address to show from a list (the last, as the profile screen shows it),
 * isValidEmail accepts a well-formed e-mail.
 */
object StringUtils {
    @JvmStatic
    fun displayMessage(message: String): String = message

    @JvmStatic
    fun displayAddress(list: List<String>): String? = list.lastOrNull()

    @JvmStatic
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
