/*
 * Loads the screen config named "order_date_datepicker_screen" through the repository's screen
 * loader, then dispatches either an AddingLambda carrying the loaded result or a FailureAction
 * carrying the error.
 */
package app.loyalty.datepicker

import app.actions.AddingLambda
import app.actions.failure.FailureAction
import app.loyalty.repository.LoyaltyDatePickerRepository
import app.state2.ActionContext

suspend fun LoyaltyDatePickerRepository.loadScreenConfig(eventChannel: ActionContext<*>) = screensLoader.loadScreen(
    "order_date_datepicker_screen"
).fold(
    onSuccess = { eventChannel.dispatch(AddingLambda(26, it, this)) },
    onFailure = { eventChannel.dispatch(FailureAction(it, 28)) }
)
