package app.addcard

import app.di.ActionCallback
import app.orderdetails.OrderInfoCoroutine
import javax.inject.Inject

/**
 * For app/discount/DiscountAlfaViewModel (its `dependencies`) and its store handlers
 * ([app.discount.DiscountAlfaHandlers]): what the discount dialog works through, the navigator whose commands the
 * dialog's nav controller runs ([dataSource]) and the server's screens ([screensRepository]).
 */
class AddCardDependencies @Inject constructor(
    val dataSource: OrderInfoCoroutine,
    val screensRepository: ActionCallback,
)
