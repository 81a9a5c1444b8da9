package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher that file work runs on, the IO pool the repositories use.
 */
object DispatcherSource {
    fun background(): CoroutineDispatcher = Dispatchers.IO
}
