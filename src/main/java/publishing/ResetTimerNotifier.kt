package publishing

// Gap filled for holders/TaggedHolder.kt: tells that the session timer was reset.
interface ResetTimerNotifier
