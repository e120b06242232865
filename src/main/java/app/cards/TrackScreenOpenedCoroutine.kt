/*
 * The event comes from AddCardDependencies.screenEvent and is sent with default parameters, and
 * both casts throw if the dependencies hold other types.
 */
package app.cards

import analytics.AnalyticsManager
import app.di.AddCardDependencies
import app.repository.CardsRepository
import app.state2.ActionContext
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/** Sends the screen-opened analytics event, then loads the cards. */
suspend fun ActionContext<*>.trackScreenOpened(deps: AddCardDependencies): Any? {
    (deps.analytics as AnalyticsManager).track(
        AddCardDependencies.screenEvent(deps),
        AnalyticsEventParameters.DEFAULT,
    )
    (deps.repository as CardsRepository).load()
    // Returns the current state, read after the load has finished.
    return state
}
