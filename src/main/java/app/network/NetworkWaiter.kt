package app.network

import app.flow.BrandBannerType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class NetworkWaiter(private val monitor: NetworkConnectivity) {

    suspend operator fun invoke(scope: ProducerScope<Boolean>) {
        // The callback pushes connectivity changes into this producer's channel; the second
        // argument is passed through as it stands.
        val callback = BrandBannerType(scope, 3)

        monitor.connectivityManager.registerDefaultNetworkCallback(callback)

        // Keep the producer open until the collector goes away, then drop the callback
        scope.awaitClose {
            monitor.connectivityManager.unregisterNetworkCallback(callback)
        }
    }
}
