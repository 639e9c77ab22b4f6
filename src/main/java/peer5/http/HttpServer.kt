/*
 * Runs a loopback HTTP listener on its own thread. It binds a ServerSocket to a free port,
 * publishes its URL in address, and then calls onStarted. It then accepts sockets and hands each
 * to onConnection until interrupted. onConnection must be assigned before the thread starts, or
 * the first accepted socket throws.
 */
package peer5.http

import android.annotation.SuppressLint
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException

class HttpServer : Thread() {
    internal var serverSocket: ServerSocket? = null

    var onStarted: (() -> Unit)? = null
    lateinit var onConnection: (Socket) -> Unit
    var address: String? = null

    @SuppressLint("NewApi")
    override fun run() {
        Logger.debug("HttpServer Start")
        try {
            // Port 0 lets the system choose any free port, so the port is known only after
            // binding.
            val server = ServerSocket(0)
            serverSocket = server
            Logger.info("Server thread listening on port ${server.localPort}")
            address = "http://127.0.0.1:${server.localPort}"
            onStarted?.invoke()
            while (!Thread.interrupted()) {
                try {
                    val socket = server.accept()
                    // Reads time out so that a client which never finishes its request doesn't keep the connection open
                    socket.soTimeout = 20_000
                    // Called on this thread, so no further connection is accepted until it
                    // returns.
                    onConnection(socket)
                } catch (ex: SocketException) {
                    // Ignored, keep accepting
                } catch (ex: Throwable) {
                    capture("Error while accepting connection", ex)

                    // When the listening socket has closed, run starts over on a new port, which
                    // replaces address and calls onStarted again.
                    if (server.isClosed) {
                        run()
                    }
                }
            }

            if (isInterrupted) {
                Logger.warnDebug("Interrupted HttpServer")
            }
        } catch (ex: Throwable) {
            capture("In exception handler of run on the http server", ex)
        }
    }
}
