package app.actions

import analyticsscreens.OptionDateScreen
import app.payment2.AnalyticsEventAction
import app.payment2.ChangeOptionDateAction
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import java.time.ZonedDateTime

/**
 * `LambdaDispatcher`'s kind 11, moved here: the date applied on the order's date picker goes to the order's store as
 * the move of [option] to that date. [actions] is the tree's `orderoptions.OptionActions` (the screen registry's
 * event tracker, which hands an action to the store).
 */
class ChangeOptionDateLambda(
    private val actions: (Any?) -> Unit,
    private val event: AnalyticsEvent,
    private val option: OptionDate,
) : (ZonedDateTime) -> Unit {
    override fun invoke(time: ZonedDateTime) {
        // Analytics is dispatched before the date change, so the event is recorded even if the change action fails.
        actions(AnalyticsEventAction(event, OptionDateScreen.dateSelected))
        actions(ChangeOptionDateAction(option, time))
    }
}
