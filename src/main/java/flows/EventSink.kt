package flows

// For holders/TaggedHolder.kt: receives batches of pending events.
interface EventSink {
    fun offer(events: List<Any?>)
}
