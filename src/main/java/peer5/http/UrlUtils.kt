/*
 * Maps remote media URLs onto a local base address and back again by folding the scheme into the
 * first path segment, copies streams with an optional byte cap, and reads the API key from the app
 * manifest. createLocalUrl and restoreUrl are inverses: restoreUrl expects the path that a local
 * URL built by createLocalUrl carries. Errors in createLocalUrl are reported through SdkLogger's
 * callback and fall back to the remote URL unchanged.
 */
package peer5.http

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.soltetia.sdk.RemoteStreamClosed
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.util.Locale

class UrlUtils {
    companion object {
        val instance = UrlUtils()
    }

    fun createLocalUrl(remoteUrl: String, localBaseAddress: String): String {

        return try {

            // The URL constructor is called only to validate, so a malformed remote URL throws and
            // takes the fallback path.
            URL(remoteUrl)
            val addr = "$localBaseAddress/${remoteUrl.replace("https://", "https/").replace("http://", "http/")}"
            val localPlaylistURL = URL(addr)
            localPlaylistURL.toString()

        } catch (mutt: Throwable) {

            if (Sdk.debugLogging) {
                Log.e("Peer5", "error in createLocalUrl" + '\n' + Log.getStackTraceString(mutt))
            }

            // Hand the error to the registered callback, ignoring re-entrant reports
            val callback = SdkLogger.onCapturedException
            // The flag is set before the callback and cleared in finally, so an error raised while
            // the callback runs is not reported again. Errors thrown by the callback itself are
            // only logged.
            if (callback != null && !SdkLogger.isCapturingException) {
                try {
                    SdkLogger.isCapturingException = true
                    callback("error in createLocalUrl", mutt)
                } catch (err: Throwable) {
                    if (Sdk.debugLogging) {
                        Log.e("Peer5", "error in onCapturedException " + Log.getStackTraceString(err))
                    }
                } finally {
                    SdkLogger.isCapturingException = false
                }
            }

            remoteUrl
        }
    }


    fun copyStream(input: InputStream, output: OutputStream, maxBytes: Long) {
        val bufferSize = 4096
        val buffer = ByteArray(bufferSize)
        var count = 0L
        var bytesRead = input.read(buffer)
        while (bytesRead != -1) {
            try {
                output.write(buffer, 0, bytesRead)
            } catch (err: Throwable) {
                val msg = (err.message ?: "Output Write Error").run {
                    // A "broken pipe" or "socket closed" message, in any letter case, becomes
                    // RemoteStreamClosed, and any other write error is rethrown as it is.
                    when (this.lowercase(Locale.ENGLISH)) {
                        "broken pipe", "socket closed" -> {
                            throw RemoteStreamClosed(this)
                        }
                    }
                    this
                }
                throw err
            }
            count += bytesRead
            // A negative maxBytes never matches the range, so the copy runs to the end of the
            // stream. The check runs after each whole buffer, so a cap of 5000 stops at 8192
            // bytes, and a cap of 0 still writes the first buffer.
            if (maxBytes in 0..count) {
                break
            }
            bytesRead = input.read(buffer)
        }
        // Flush runs only when the loop ends normally, not after a write error.
        output.flush()
    }


    fun restoreUrl(path: String): String {
        if (path.startsWith("/https/")) {
            return "https:/${path.substring(6)}"
        }

        if (path.startsWith("/http/")) {
            return "http:/${path.substring(5)}"
        }

        return ""
    }

    fun readApiKey(context: Context): String {
        try {
            val context = context
            val pkgName = context.packageName
            val pkgManager = context.packageManager
            val applicationInfo =
                pkgManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA)

            // Missing meta-data and an empty key both throw IllegalArgumentException, which the
            // NameNotFoundException catch below does not intercept, so it reaches the caller.
            val bundle = applicationInfo.metaData
                    ?: run {
                        SdkLogger.warnNative("Peer5 is not initialized in this process. Make sure to add ApiKey to Your manifest inside <application tag")
                        throw IllegalArgumentException("ApplicationInfo null")
                    }

            val apiKey = bundle.getString("com.soltetia.ApiKey")
            if (apiKey.isNullOrEmpty()) {
                SdkLogger.warnNative("Peer5 is not initialized. apiKey is `null` or empty.")
                throw IllegalArgumentException("apiKey is `null` or empty.")
            }

            return apiKey!!
        } catch (gnfe: PackageManager.NameNotFoundException) {
            SdkLogger.warnNative("Peer5 is not initialized in this process. Make sure to add ApiKey to Your manifest")
            // A package that cannot be found is also reported to the caller as
            // IllegalArgumentException, so callers handle a single exception type.
            throw IllegalArgumentException("getApplicationInfo threw: ${gnfe.message}")
        }
    }

}
