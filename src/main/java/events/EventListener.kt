package events

// For holders/TaggedHolder.kt: the listener whose sink gets the sender's events.
class EventListener(@JvmField val sink: Any?)
