/*
 * Rewrites the User-Agent of every request to android - <device> - <versionName>, logs each
 * resulting header under the okhttp tag, then passes the request on.
 */
package com.zenvelio.iptv.data.remote.api

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import unnamed.StringHelper

class UserAgentInterceptor(
    context: Context?
) : Interceptor {

    val deviceName: String = StringHelper.concat(Build.MANUFACTURER, "-", Build.MODEL)
    var versionName: String? = ""

    /**
     * If context is null, versionName becomes null; if the package lookup throws, it keeps its
     * empty starting value.
     */
    init {
        try {
            val pInfo = context?.packageManager?.getPackageInfo(context.packageName, 0)
            versionName = pInfo?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Removing first leaves a single User-Agent, since addHeader appends rather than replaces.
        val requestBuilder = original.newBuilder()
            .removeHeader("User-Agent")
            .addHeader(
                "User-Agent", "android - $deviceName - $versionName"
            )

        val request = requestBuilder.build()

        // Headers are walked by index on the built request, so the logged values include the new
        // User-Agent.
        var i = 0
        val size: Int = request.headers.size
        while (i < size) {
            Log.d(
                "okhttp",
                String.format(
                    "%s: %s",
                    request.headers.name(i),
                    request.headers.value(i)
                )
            )
            i++
        }
        return chain.proceed(request)
    }
}
