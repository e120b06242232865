/*
 * Opens the restructuring variants info screen for the order and the action's option id, tracks a
 * variants event only when the action asks for it, and returns the state unchanged.
 */
package app.payment2

import app.cards.analytics.RestructuringVariantsEvent
import app.state2.ActionContext

class RestructuringVariantsCoroutine(
    private val owner: OrderDetailsViewModel,
) {
    suspend operator fun invoke(
        context: ActionContext<OrderDetailsViewModelState>,
    ): OrderDetailsViewModelState {
        // Any action other than DisplayRestructuringOptionsAction fails this cast before
        // navigation happens.
        owner.navigationController.openScreen(
            orderId = context.state.orderId,
            optionValue = (context.action as DisplayRestructuringOptionsAction).optionId,
            screenName = "OptionRestructuringVariantsInfo",
        )
        if ((context.action as DisplayRestructuringOptionsAction).isSendAnalyticsAction) {
            owner.analyticsManager.track(RestructuringVariantsEvent(), RestructuringVariantsEvent.descriptor)
        }
        return context.state
    }
}
