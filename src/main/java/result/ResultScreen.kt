package result

// For holders/TaggedHolder.kt: a result screen to show.
interface ResultScreen
