package errors

/**
 * For `app/push/notification/PushIntentParser.kt`: a failure with its message and cause (a push whose
 * metadata is missing or unreadable), and for `app/sentry/PaymentService.kt`: a full payment the server gave no page for.
 */
class CoroutineResult(message: String, cause: Throwable?) : Exception(message, cause) {
    constructor(message: String) : this(message, null)
}
