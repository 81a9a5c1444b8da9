package okio

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/**
 * When the timeout fires, the socket is closed, which makes blocked reads and writes on it fail.
 */
internal class SocketAsyncTimeout(private val socket: Socket): AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        // The I/O failure that was passed in, if any, is kept as the cause.
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }


    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            p_2.a().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Only assertion errors accepted by o_2.e are logged; any other is rethrown.
            if (o_2.e(e)) {
                p_2.a().log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e;
            }
        }

    }

}
