/*
 * Builds the screen's Store with "push_init_screen", Loading content and an OrderPromoLambda event
 * handler. It fires ConfirmAction once at creation and wraps the store in a StepRunner.
 */
package app.selvirex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cards2.DeleteCardDependencies
import app.loyalty2.OrderPromoLambda
import app.resultscreen.StepRunner
import app.state2.Loading
import app.state2.Store

class SelviRexViewModel(
    deleteCardDependencies: DeleteCardDependencies,
) : ViewModel() {

    val state = Store.create(
        initialState = QuestionPushNotificationViewModelState(
            screenId = "push_init_screen",
            content = Loading,
            screenConfig = null,
            contentJob = null,
        ),
        scope = viewModelScope,
        eventHandler = OrderPromoLambda(deleteCardDependencies, 10),
    ).apply {
        // Dispatched inside apply, so it is sent exactly once per view model, as soon as the store
        // exists.
        dispatch(ConfirmAction)
    }

    /**
     * Must stay declared after state, because properties initialize in order and state would still
     * be null above it.
     */
    val titleViewModel = StepRunner(state, 8)
}
