package errors

/**
 * Gap filled for `app/push/notification/PushIntentParser.kt`: a failure with its message and cause (a push whose
 * metadata is missing or unreadable).
 */
class CoroutineResult(message: String, cause: Throwable?) : Exception(message, cause)
