package tracking

// For holders/TaggedHolder.kt: tracks the device location.
interface LocationTracker {
    fun stopLocationUpdates()
}
