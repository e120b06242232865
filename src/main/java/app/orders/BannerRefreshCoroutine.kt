/*
 * Casts the presenter's payments gateway to OrderInfoCoroutine and executes it with default
 * navigation directions; any other gateway type throws ClassCastException.
 */
package app.orders

import app.navigation4.NavDirections
import app.navigation4.openDefault
import app.orderdetails.OrderInfoCoroutine
import app.result.ResultScreenPresenter

internal suspend fun ResultScreenPresenter.refreshBanner() {
    (paymentsGateway as OrderInfoCoroutine).execute(NavDirections.openDefault())
}
