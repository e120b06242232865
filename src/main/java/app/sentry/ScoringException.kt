package app.sentry

/** For `PaymentService`: the server's risk check refused the order, with its reason. */
class ScoringException(message: String) : Exception(message)
