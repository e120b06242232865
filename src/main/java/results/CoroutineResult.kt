package results

// Gap filled for holders/TaggedHolder.kt: a failure with its code.
class CoroutineResult(val code: Int) : RuntimeException("code $code")
