package mainscreen

import android.app.Activity
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import network.NetworkConnectionHandlerDelegate

/**
 * Shows the current connection state when the activity starts again, and drops the delegate's callbacks
 * (which hold the activity) when it is destroyed.
 */
class NetworkStateObserver(
    private val delegate: NetworkConnectionHandlerDelegate,
    private val activity: Activity,
    private val offlineLayout: View?,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        delegate.onNetworkStatusChanged(activity, offlineLayout, delegate.connectivityObserver.isAvailable())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        delegate.onConnectionGained = null
        delegate.onConnectionLost = null
    }
}
