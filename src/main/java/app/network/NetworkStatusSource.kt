package app.network

/**
 * Whether the device has a usable network now; `NetworkConnectivity` answers from the active network's transports.
 * Written for the name that `NetworkConnectivity`, `PushStatusReporter` and `ResumeObserver` use; the tree lacked it.
 */
interface NetworkStatusSource {
    val isNetworkAvailable: Boolean
}
