package app.lorvador

/**
 * For app/brinenix/AuthDataConfirmationLambda: the approval screen's host reports that the client
 * confirmed the bank's data (the fragment result "authDataConfirmationResultKey").
 */
object AuthDataConfirmed
