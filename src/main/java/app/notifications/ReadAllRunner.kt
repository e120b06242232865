/*
 * Refreshes the order repository with its loader shown, suspending until that returns.
 */
package app.notifications

suspend fun ReadAllRunner(repository: OrderRepository) {
    repository.refreshWithLoading(showLoader = true)
}
