/*
 * Shows the order details onboarding screen through the view model's startup screen controller.
 */
package app.payment2

import app.state2.ActionContext

internal suspend fun orderDetailsOnboardingCoroutine(this_: OrderDetailsViewModel, context: ActionContext<*>) {
    val startupScreenController = this_.startupScreenController
    val action = context.action as PaymentActionBase
    startupScreenController.show("order_details_onboarding")
}
