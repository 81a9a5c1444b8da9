/*
 * Adapts AsyncTimeout to a socket: when the timeout fires, timedOut closes the socket so that
 * blocked reads and writes on it fail, and newTimeoutException reports the expiry as a
 * SocketTimeoutException carrying any cause.
 */
package okio

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import java.util.logging.Logger

private val logger = Logger.getLogger("okio.Okio")

internal class SocketAsyncTimeout(private val socket: Socket): AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }


    // A failure to close is logged under the okio.Okio logger instead of propagating.
    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Only the getsockname assertion errors are logged; any other is rethrown.
            if (e.isAndroidGetsocknameError) {
                logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e;
            }
        }

    }

}
