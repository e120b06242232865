package result

// Gap filled for holders/TaggedHolder.kt: a result screen to show.
interface ResultScreen
