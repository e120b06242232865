package app.actions

import analytics.AnalyticsEventAction
import app.optionscreens.OptionBuyClick
import app.optionscreens.payAction
import app.options.ScreenRegistry
import app.payment2.CardSelection
import app.payment2.RestructuringAction
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring

/**
 * For the restructuring confirmation's pay button (`app/gallery/FooterButtonBuilder` kind 1, off the build,
 * made it; the built `restructuring/ConfirmationItemsMapper` draws it): buys the restructuring [option] by sending
 * `RestructuringAction` with the screen's [event] to the order store.
 */
class RestructuringOptionHandler(registry: ScreenRegistry, option: OptionRestructuring, event: AnalyticsEvent, method: CardSelection?) :
    OptionBuyClick(registry, RestructuringAction(option, AnalyticsEventAction(event, payAction(method))))
