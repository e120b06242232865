package tracking

import timber.log.Timber

// For holders/TaggedHolder.kt: the location tracker's host: its owner and its log.
class LocationCallbacks(@JvmField val host: Host) {
    class Host(@JvmField var owner: Any?) {
        fun log(message: String) {
            Timber.tag("LocationTracker").d(message)
        }
    }
}
