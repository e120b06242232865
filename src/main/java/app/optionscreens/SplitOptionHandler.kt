package app.optionscreens

import analytics.AnalyticsEventAction
import app.options.ScreenRegistry
import app.payment2.CardSelection
import app.payment2.NoCardSelection
import app.payment2.OrderAction
import app.payment2.SbpIcon
import app.payment2.SplitAction
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.option.OptionSplit

/**
 * For the split confirmation's pay button (`app/gallery/FooterButtonBuilder` kind 2, off the build, made it;
 * the built `app/options/UniversalConfirmationContent` draws it): buys the split [option] by sending `SplitAction` with
 * the screen's [event] to the order store, reporting the bank's pay button when the order pays through the bank.
 */
class SplitOptionHandler(registry: ScreenRegistry, option: OptionSplit, event: AnalyticsEvent, method: CardSelection?) :
    OptionBuyClick(registry, SplitAction(option, AnalyticsEventAction(event, payAction(method))))

/** A confirmation's pay button: sends the buy [action] to the order store through the screen [registry]. */
open class OptionBuyClick(private val registry: ScreenRegistry, private val action: OrderAction) : () -> Unit {
    override fun invoke() = registry.eventTracker(action)
}

/** The pay button's action: the bank's with no card or the bank chosen, as `app/options/OptionSelectionLambda` reports it. */
fun payAction(method: CardSelection?) =
    if (method != NoCardSelection && method != SbpIcon) AnalyticsEventParameters.payButton else AnalyticsEventParameters.sbpPaymentButton
