package analyticsscreens

import analytics.Action

/** For `app/actions/ChangeOptionDateLambda` (`LambdaDispatcher`'s kind 11): the date picker's actions. */
object OptionDateScreen {
    @JvmField val dateSelected = Action("date_selected")
}
