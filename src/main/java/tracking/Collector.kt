package tracking

// For holders/TaggedHolder.kt: collects device state for the tracking SDK.
class Collector(@JvmField val sdk: TrackingCore)
