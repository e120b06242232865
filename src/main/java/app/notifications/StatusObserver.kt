/*
 * Runs the payment repository's refresh on every auth state emission, suspending while collecting.
 */
package app.notifications

suspend fun StatusObserver(repository: PaymentRepository) {
    repository.authHolder.authState.collect {
        repository.refresh()
    }
}
