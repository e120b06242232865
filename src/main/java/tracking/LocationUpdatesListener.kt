package tracking

import android.location.Location
import android.location.LocationListener
import holders.TaggedHolder

// For holders/TaggedHolder.kt: passes each location update to the tracking SDK.
class LocationUpdatesListener(private val tracker: TaggedHolder) : LocationListener {
    override fun onLocationChanged(location: Location) {
        val collector = (tracker.tertiary as LocationCallbacks).host.owner as Collector? ?: return
        TrackingCore.updateLocation(collector.sdk, location, false)
    }
}
