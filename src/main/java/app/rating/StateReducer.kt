package app.rating

import app.state2.ActionContext
import app.state2.Ready
import app.state2.Tagged

/**
 * Kind 18 of the merged `app/startup/StateReducer` (moved here), for the stars store's [Feature] (a pick of stars):
 * the picked count, the sheet's config kept.
 */
class StateReducer(val actionContext: ActionContext<*>) : (Tagged) -> Tagged {

    override fun invoke(value: Tagged): Tagged = run {
            val state = value as RateAppState
            val data = state.content.data as RateAppData
            val action = actionContext.action as Feature
            val data2 = RateAppData(
                screenConfig = data.screenConfig,
                countSelectedStars = action.count
            )
            state.copy(content = Ready(data2))
    }
}
