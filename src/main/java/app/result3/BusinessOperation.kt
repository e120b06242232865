package app.result3

/**
 * For app/notifications3/SuccessUserNotification.kt (and the result screens' `ResultActions`): the
 * business operation a result or user notification reports on; no built line reads one.
 */
interface BusinessOperation
