package app.network

import android.content.Context
import network.ConnectivityObserver

// For app/push/FirebaseTokenFetcher.kt: whether the device has a network right now.
sealed class NetworkState {
    companion object {
        fun get(context: Context): NetworkState =
            if (ConnectivityObserver(context).isAvailable()) NetworkConnected else NetworkDisconnected
    }
}

object NetworkConnected : NetworkState() {
    override fun toString() = "NetworkConnected"
}

object NetworkDisconnected : NetworkState() {
    override fun toString() = "NetworkDisconnected"
}
