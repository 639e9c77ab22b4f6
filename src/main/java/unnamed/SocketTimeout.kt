/*
 * Ties an okio AsyncTimeout to one socket. When the timeout fires, the socket is closed, which
 * makes blocked reads or writes fail. Timeout failures surface as SocketTimeoutException, keeping
 * any cause.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import okio.AsyncTimeout
import okio.isAndroidGetsocknameError

/**
 * Wrapper for sockets to close them after a timeout
 */
internal class SocketTimeout(private val socket: Socket) : AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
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
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Close failures are logged, not thrown. An AssertionError is swallowed only for the
            // Android getsockname case and rethrown otherwise.
            if (e.isAndroidGetsocknameError) {
                logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else throw e
        }
    }
}
