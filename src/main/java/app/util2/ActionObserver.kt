/*
 * Adapts a callback to an Observer that calls action only for non-null values, ignoring null
 * whatever kind is.
 */
package app.util2

import androidx.lifecycle.Observer

class ActionObserver<T : Any>(
    val action: (T) -> Unit,
    val kind: Int
) : Observer<T?> {
    override fun onChanged(value: T?) {
        when (kind) {
            0 -> { // EVENT
                if (value != null) action(value)
            }
            else -> { // LIVE_DATA
                if (value != null) action(value)
            }
        }
    }
}
