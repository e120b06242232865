package tracking

import android.location.Location

// For holders/TaggedHolder.kt: the tracking SDK's state: its logger and last location.
class TrackingCore(@JvmField val logger: Logger?) {
    @Volatile
    var lastLocation: Location? = null
        private set

    interface Logger {
        fun log(message: String, error: Throwable?)
    }

    companion object {
        @JvmStatic
        fun updateLocation(sdk: TrackingCore, location: Location, lastKnown: Boolean) {
            sdk.lastLocation = location
            sdk.logger?.log("updateLocation(${location.latitude},${location.longitude},$lastKnown)", null)
        }
    }
}
