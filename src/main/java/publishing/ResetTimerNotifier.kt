package publishing

// For holders/TaggedHolder.kt: tells that the session timer was reset.
interface ResetTimerNotifier
