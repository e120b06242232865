package app.cards.analytics

import analytics.Action
import com.valvotra.bnpl.analytics.AnalyticsEvent

/**
 * For `app/options/OptionEventLambda.java` and `OptionFlowAction.java`: the order payment screen's event of
 * choosing how to pay, tracked with the action of the list tapped (cart or payment) and the method kind (SBP or other).
 */
class CardAnalyticsEvents : AnalyticsEvent("order_payment_screen") {
    companion object {
        @JvmField val paymentSelectCardSbp = Action("payment_select_card_sbp")

        @JvmField val paymentSelectCardOther = Action("payment_select_card_other")

        @JvmField val cartChooseCardSbp = Action("cart_choose_card_sbp")

        @JvmField val cartChooseCardOther = Action("cart_choose_card_other")
    }
}
