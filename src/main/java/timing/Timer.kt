package timing

// For holders/TaggedHolder.kt: a timer that the timed events sender runs on.
interface Timer
