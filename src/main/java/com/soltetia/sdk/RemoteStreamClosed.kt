/*
 * A SocketException subclass holding only a message, so SocketException handlers also catch it.
 */
package com.soltetia.sdk

import java.net.SocketException

class RemoteStreamClosed(msg: String) : SocketException(msg)
