/*
 * Marks a transaction read for the current client, then invalidates the repository's state flow.
 */
package app.notifications

suspend fun MarkReadCoroutine(
    repository: PaymentRepository,
    transactionId: String,
    narrative: String,
) {
    repository.api.markRead(repository.authHolder.clientId, transactionId, narrative)
    repository.stateFlow.invalidate()
}
