package app.authflow

/**
 * For app/brinenix/ConfirmAuthDataCoroutine: how the bank data approval ended: [Confirmed] when the
 * client was signed in again as registered, [Finished] otherwise.
 */
enum class ApprovalState { Confirmed, Finished }
