/*
 * Handles a TrackAnalyticsAction on the order details screen. It logs an analytics event chosen by
 * the payment method, then picks a card to preselect and opens card selection. It returns the
 * state it read.
 */
package app.payment2

import app.state2.ActionContext
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.cards.api.domain.models.CardInfo

internal suspend fun ActionContext<*>.applyPurchaseOptionContinuation(viewModel: OrderDetailsViewModel): Any? {
    val state = this.state as OrderDetailsViewModelState
    val action = this.action as TrackAnalyticsAction
    // Only the CardIcon method gets the card event style. Every other method, SBP included, is
    // logged as another payment method.
    if (state.paymentMethod == CardIcon) {
        viewModel.trackAnalyticsEvent(AnalyticsEventParameters.cardPaymentMethod, state, action.analyticsEvent)
    } else {
        viewModel.trackAnalyticsEvent(AnalyticsEventParameters.otherPaymentMethod, state, action.analyticsEvent)
    }
    // теперь показываем выбор карты
    val card = when (state.paymentMethod) {
        is CardIcon -> if (action.isEnabled) state.paymentAlfaCard else state.paymentCard
        is SbpIcon, NoCardSelection -> state.sbpPaymentCard?.let { CardInfo(it.id, "", it.number ?: "") }?.takeIf { action.isSuccess }
        else -> null
    } ?: CardInfo("", "", "")

    // isSuccess both gates the SBP card and is passed as back. The elvis fallback means
    // openSelectCard never receives a null card.
    viewModel.navigationController.openSelectCard(state.orderId, card, action.isEnabled, back = action.isSuccess)
    return state
}
