/*
 * Answers two connectivity questions from the system ConnectivityManager, choosing the API by
 * Android version. isInternetAvailable reports whether the active network has a cellular, Wi-Fi or
 * Ethernet transport on API 29+, or whether it is connected on older versions.
 * isConnectedAndMobileData first requires that check, then sorts the active transport into a
 * ConnectivityMode and returns true for anything but Wi-Fi. The manager used by
 * isConnectedAndMobileData is cached in a shared mutable field on first use, while
 * isInternetAvailable looks up its own on every call.
 */
package com.zenvelio.iptv.shared.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

object AppNetworkInfo {

    /**
     * Set lazily by isConnectedAndMobileData from the first context it receives. Being public, it
     * can also be replaced from outside.
     */
    var connectivityManager: ConnectivityManager? = null

    /**
     * Result of sorting the active transport; isConnectedAndMobileData only distinguishes WIFI
     * from everything else.
     */
    enum class ConnectivityMode { NONE, WIFI, MOBILE, OTHER, MAYBE }

    fun isConnectedAndMobileData(context: Context): Boolean {
        if (isInternetAvailable(context)) {
            if (connectivityManager == null) {
                connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            }
            // If no manager is available, the elvis operator yields NONE, which still counts as
            // mobile data because it is not WIFI.
            val connectivityMode = connectivityManager?.let { connectivityManager ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = connectivityManager.activeNetwork
                    val nc = connectivityManager.getNetworkCapabilities(network)
                    if (nc != null) {
                        // The order of checks breaks ties: a network reporting both Wi-Fi and
                        // cellular transports becomes WIFI.
                        return@let when {
                            nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityMode.WIFI
                            nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityMode.MOBILE
                            nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectivityMode.OTHER
                            nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> ConnectivityMode.MAYBE
                            else -> {
                                ConnectivityMode.NONE
                            }
                        }
                    }
                } else {
                    val networkInfo = connectivityManager.activeNetworkInfo
                    if (networkInfo != null) {
                        return@let when (networkInfo.type) {
                            ConnectivityManager.TYPE_WIFI -> ConnectivityMode.WIFI
                            ConnectivityManager.TYPE_MOBILE -> ConnectivityMode.MOBILE
                            ConnectivityManager.TYPE_BLUETOOTH -> ConnectivityMode.MAYBE
                            ConnectivityManager.TYPE_ETHERNET -> ConnectivityMode.OTHER
                            else -> ConnectivityMode.NONE
                        }
                    }
                }
                // Reached only when the capabilities or the network info are null.
                ConnectivityMode.NONE
            } ?: ConnectivityMode.NONE

            // Example: an Ethernet connection maps to OTHER, so this returns true exactly as
            // cellular does.
            return connectivityMode != ConnectivityMode.WIFI
        } else {
            return false
        }
    }

    /**
     * A null context gives false without querying the system.
     */
    fun isInternetAvailable(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        var result = false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.let {
            // This uses capabilities only from API 29, unlike the API 23 cut-off above, so API
            // 23–28 devices take the NetworkInfo path here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val networkCapabilities = it.getNetworkCapabilities(it.activeNetwork)
                networkCapabilities?.let {
                    // Only cellular, Wi-Fi and Ethernet count, so a Bluetooth-only network leaves
                    // result false. On API 29+ this means isConnectedAndMobileData never reaches
                    // its MAYBE case.
                    when {
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            result = true
                        }
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            result = true
                        }
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                            result = true
                        }
                    }
                }
            } else {
                // Any exception from the legacy call is swallowed and leaves result false.
                try {
                    val activeNetworkInfo = it.activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        result = true
                    }
                } catch (ex: Exception) {
                    ex.stackTrace
                }
            }
        }
        return result
    }
}
