package app.cards.analytics

import analytics.Action
import analyticsevents.ActionEvent
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/**
 * For `app/options/OptionSelectionLambda.java`: the event of the screen an option is bought on, and
 * the actions it reports for a buy paid by card (a buy through the bank reports `sbpPaymentButton`), and the
 * event of a shift's buy by card.
 */
open class Analytics(params: AnalyticsEventParameters) : ActionEvent(params) {
    companion object {
        @JvmField
        val shiftPayment = Action("shift_payment")

        @JvmField
        val changeDatePayment = Action("change_date_payment")

        /** A buy of a shift by card started (`PurchaseOptionShiftCoroutine`, which names it `optionShiftCardPurchase`). */
        @JvmField
        val purchaseOptionShiftEvent = AnalyticsEvent("purchase_option_shift")
    }
}
