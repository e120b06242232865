/*
 * Runs refreshAll on every auth state emission, suspending while collecting.
 */
package app.notifications

suspend fun StatusCollector(repository: OrderRepository) {
    repository.authHolder.authState.collect {
        repository.refreshAll()
    }
}
