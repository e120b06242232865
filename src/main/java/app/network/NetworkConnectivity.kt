/*
 * Tells whether the active network offers Wi-Fi or cellular transport, by asking the system
 * ConnectivityManager each time the property is read.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat

class NetworkConnectivity(
    context: Context,
) : NetworkStatusSource {
    /**
     * requireNotNull throws IllegalArgumentException during construction if the system service is
     * unavailable.
     */
    val connectivityManager: ConnectivityManager =
        requireNotNull(
            ContextCompat.getSystemService(context, ConnectivityManager::class.java),
        )

    override val isNetworkAvailable: Boolean
        get() {
            // No active network, or no capabilities for it, yields null and so false. A network
            // with only Ethernet transport also reports false.
            return connectivityManager
                .getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.let { capabilities ->
                    TRANSPORTS.any { capabilities.hasTransport(it) }
                }
                ?: false
        }

    private companion object {
        // Transports that count as a usable connection
        val TRANSPORTS =
            listOf(
                NetworkCapabilities.TRANSPORT_WIFI,
                NetworkCapabilities.TRANSPORT_CELLULAR,
            )
    }
}
