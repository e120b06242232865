package app.payment2

import app.state2.ActionContext
import app.state2.Tagged
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.SbpInfo

/**
 * Kinds 14 and 15 of the merged `app/startup/StateReducer` (moved here), for `PaymentMethodSubmitCoroutine`
 * (`context.launch(StateReducer(context))` once the server has made the chosen card or SBP account the order's
 * default): the chosen method becomes the order's default and the one it is paid with.
 */
class StateReducer(val actionContext: ActionContext<*>) : (ActionContext<*>) -> Tagged {

    override fun invoke(context: ActionContext<*>): Tagged {
        val state = context.state as OrderDetailsViewModelState
        return when (val selected = (actionContext.action as MainViewModelSecondary).paymentMethod) {
            is CardInfo -> {
                val sbpPaymentCard = state.sbpPaymentCard
                // The SBP payment card is kept only while it has a number
                val copy = if (sbpPaymentCard?.number == null) {
                    null
                } else {
                    sbpPaymentCard
                }

                state.copy(
                    defaultCard = selected,
                    defaultSbpCard = null,
                    paymentCard = selected,
                    sbpPaymentCard = copy,
                    paymentMethod = CardIcon,
                )
            }

            is SbpInfo -> state.copy(
                defaultSbpCard = selected,
                sbpPaymentCard = selected,
                paymentMethod = SbpIcon,
            )

            else -> state
        }
    }
}
