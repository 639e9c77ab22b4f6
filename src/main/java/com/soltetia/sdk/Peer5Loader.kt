/*
 * Defines three IOException subclasses nested in the companion object of Peer5Loader, each
 * wrapping a cause exception, with one also carrying an HTTP status code.
 */
package com.soltetia.sdk

import java.io.IOException

class Peer5Loader {
    companion object {
        class ProxyException : IOException {

            constructor(ex: Exception) : super(ex)
        }

        class StatusCodeException : IOException {
            @JvmField
            val statusCode: Int

            /**
             * Both bounds are inclusive, so 100 and 600 are kept as given, while 99 or 601 become
             * 520.
             */
            constructor(ex: Exception, responseStatus: Int) : super(ex) {
                // Out-of-range HTTP statuses are reported as 520
                this.statusCode = if (responseStatus < 100 || responseStatus > 600) 520 else responseStatus
            }
        }

        class WebviewException : IOException {

            constructor(ex: Exception) : super(ex)
        }
    }
}
