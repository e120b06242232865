/*
 * Asks the orders repository to reload, showing the loading indicator while it runs.
 */
package app.orders

import app.result.ResultScreenPresenter

internal suspend fun ResultScreenPresenter.`refreshOrders`() {
    ordersRepository.refreshWithLoading(showLoading = true)
}
