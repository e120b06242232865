package network

import android.app.Activity
import android.view.View
import javax.inject.Inject

/**
 * Turns connection changes into the main screen's reactions: the offline layout goes away when the
 * network is back (and [onConnectionGained] runs if it had been lost), and [onConnectionLost] runs when it
 * goes.
 */
class NetworkConnectionHandlerDelegate @Inject constructor(
    val connectivityObserver: ConnectivityObserver,
) {
    var onConnectionGained: (() -> Unit)? = null
    var onConnectionLost: (() -> Unit)? = null

    private var wasLost = false

    fun onNetworkStatusChanged(activity: Activity, offlineLayout: View?, isAvailable: Boolean) {
        if (activity.isFinishing) return
        if (isAvailable) {
            offlineLayout?.visibility = View.GONE
            if (wasLost) {
                wasLost = false
                onConnectionGained?.invoke()
            }
        } else if (!wasLost) {
            wasLost = true
            onConnectionLost?.invoke()
        }
    }
}
