package tracking

// Gap filled for holders/TaggedHolder.kt: tracks the device location.
interface LocationTracker {
    fun stopLocationUpdates()
}
