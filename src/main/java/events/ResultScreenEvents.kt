package events

import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/**
 * For `ResultFragment`: the result screen was shown. The screen it stands for (`navDestination`) picks
 * the event; the parameters name the style and source of the screen.
 */
open class ResultScreenEvent(params: AnalyticsEventParameters, name: String = "result_screen") : AnalyticsEvent(name) {
    override val parameters: MutableMap<String, Any?> = LinkedHashMap<String, Any?>(params.toMap())
}

/** The result of splitting an order into parts. */
class SplitBuyScreenEvent(params: AnalyticsEventParameters) : ResultScreenEvent(params, "split_buy_screen")

/** The result of a payment. */
class PaySuccessScreenEvent(params: AnalyticsEventParameters) : ResultScreenEvent(params, "pay_success_screen")

/** The result of moving a payment. */
class ShiftBuyScreenEvent(params: AnalyticsEventParameters) : ResultScreenEvent(params, "shift_buy_screen")

/** The result of choosing a payment date. */
class DateBuyScreenEvent(params: AnalyticsEventParameters) : ResultScreenEvent(params, "date_buy_screen")

/** The result of adding a card. */
class AddCardScreenEvent(params: AnalyticsEventParameters) : ResultScreenEvent(params, "add_card_screen")
