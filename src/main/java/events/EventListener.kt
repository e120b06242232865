package events

// Gap filled for holders/TaggedHolder.kt: the listener whose sink gets the sender's events.
class EventListener(@JvmField val sink: Any?)
