/*
 * Gives the SDK's static entry points. init reads manifest flags and reports a manual start.
 * getPeer5StreamUrl rewrites playlist URLs into local URLs once SdkState.errorTag is set, which is
 * the same condition isReady checks. bypassPeer5ForSegments and getPeer5StreamUrl share
 * SdkState.tokenCapacity and remainingTokens: every accepted playlist refills the count from the
 * capacity.
 */
package com.soltetia.sdk

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.playlist.PlaylistUrls
import peer5.http.EventReporter
import peer5.http.HttpDefaults
import peer5.http.SdkLogger
import peer5.http.SdkState
import peer5.http.UrlUtils
import java.util.Objects
import kotlin.jvm.JvmStatic

object Peer5Sdk {

    @JvmStatic
    fun setUserAgent(userAgent: String?) {
        // A null value throws a NullPointerException here, before anything is logged or stored, so
        // the !! below cannot throw.
        Objects.requireNonNull(userAgent, "userAgent can't be null, to use the default user agent pass an empty string")
        SdkLogger.debug("Set User Agent to $userAgent")
        SdkState.keyPrefix = userAgent!!
    }

    @JvmStatic
    @Throws(Exception::class)
    fun init(context: Context) {
        // Only the exact meta-data string "false" turns auto-init off. A missing key, missing
        // meta-data or a failed lookup all count as enabled.
        val isAutoInit = try {
            val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            ai.metaData?.get("com.soltetia.AutoInit")?.toString()
        } catch (t: Throwable) {
            null
        } != "false"
        val isDebuggable = try {
            (0 != (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        } catch (t: Throwable) {
            false
        }
        // With auto-init off, the call is reported as a "manualInit" event. With it on, a
        // debuggable app throws and any other app only logs a warning.
        if (!isAutoInit) {
            val eventReporter = EventReporter().apply {
                providerFilter = "peer5.main"
                setContext(context)
            }
            val now = System.currentTimeMillis()
            eventReporter.sendEventWithPath("manualInit", "", null)
        } else if (isDebuggable) {
            throw Exception("Peer5Sdk: Peer5Sdk.init was called when auto-init is enabled. no need to call init.")
        } else {
            SdkLogger.warnNative("Peer5Sdk: Init was called when auto-init is enabled. no need to call init.")
        }
    }

    @JvmStatic
    fun isReady() = SdkState.errorTag != null

    @JvmStatic
    fun getPeer5StreamUrl(playlistUrl: String): String {
        // Every early return and every caught error hand back the input URL unchanged rather than
        // failing the caller.
        try {
            if (!PlaylistUrls.isManifestUrl(playlistUrl)) {
                SdkLogger.warnNative("URL [$playlistUrl] is not a playlist")
                return playlistUrl
            } else if (!HttpDefaults.enabled) {
                return playlistUrl
            }

            val licenseTag: String = SdkState.errorTag ?: run {
                SdkLogger.warnNative("getPeer5StreamUrl called too early, Peer5 is not ready yet")
                return playlistUrl
            }

            // Each accepted playlist restarts the remaining count from the capacity set by
            // bypassPeer5ForSegments and sets the sampling rate to zero.
            SdkState.remainingTokens = SdkState.tokenCapacity
            SdkState.samplingRate = 0.0

            return UrlUtils.instance.createLocalUrl(playlistUrl,
                licenseTag).also {
                SdkLogger.warn("Accepted playlist Uri $playlistUrl -> $it")
            }
        } catch (t: Throwable) {
            onCapturedException("getPeer5StreamUrl error", t)
        }
        return playlistUrl
    }

    @JvmStatic
    fun bypassPeer5ForSegments(numOfSegmentsToBypassFor: Int) {
        // Both values are set, so the new count applies at once and is restored by each later
        // getPeer5StreamUrl.
        SdkState.tokenCapacity = numOfSegmentsToBypassFor
        SdkState.remainingTokens = numOfSegmentsToBypassFor
        SdkState.remainingTokens = SdkState.tokenCapacity
    }
}
