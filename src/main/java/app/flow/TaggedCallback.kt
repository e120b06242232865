package app.flow

import android.view.View
import app.actions.AddingLambda
import app.actions.failure.FailureAction
import app.handlers.actionBucket
import app.loyalty.datepicker.Loading
import app.loyalty.datepicker.LoyaltyDatePickerState
import app.loyalty.datepicker.LoyaltyDatePickerSuccess
import app.loyalty.datepicker.LoyaltyDatePickerViewModel
import app.loyalty.datepicker.StubLoyaltyDatePickerBinder
import app.loyalty.datepicker.loadScreenConfig
import app.loyalty.repository.LoyaltyDatePickerRepository
import app.state2.Action
import app.state2.ActionRegistry
import kotlinx.coroutines.launch

/**
 * For the loyalty date picker (`LoyaltyDatePickerViewModel`, `LoyaltyDatePickerFragment`): a callback whose
 * [kind] picks its body, the kinds those callers name. 7: an action of the screen's list (the chosen date) goes to the
 * view model's store. 8: the store's handlers (as `app/loyalty2/OrderPromoLambda`'s kind 8 registers them in another
 * version's names): loading fetches the screen config (`order_date_datepicker_screen`), whose arrival or failure sets
 * the data, and the chosen date is kept. 17: the ready view's binding.
 */
class TaggedCallback(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? = when (kind) {
        7 -> (target as LoyaltyDatePickerViewModel).state.dispatchAction(p0 as Action)
        8 -> {
            val registry = p0 as ActionRegistry
            val repository = target as LoyaltyDatePickerRepository
            listOf(
                actionBucket<LoyaltyDatePickerState, Loading>(Loading::class) {
                    state.loadDataJob?.cancel()
                    val job = stateMachine.context.launch { repository.loadScreenConfig(this@actionBucket) }
                    state.copy(data = app.state2.Loading.INSTANCE, loadDataJob = job)
                },
                actionBucket<LoyaltyDatePickerState, AddingLambda>(AddingLambda::class) { it.invoke(state) as LoyaltyDatePickerState },
                actionBucket<LoyaltyDatePickerState, FailureAction>(FailureAction::class) { it.invoke(state) as LoyaltyDatePickerState },
                actionBucket<LoyaltyDatePickerState, LoyaltyDatePickerSuccess>(LoyaltyDatePickerSuccess::class) {
                    state.copy(optionDate = it.optionDate, newPaymentDate = it.newPaymentDate)
                },
            ).forEach { registry.register(it.actionClass, it.handler) }
        }
        else -> StubLoyaltyDatePickerBinder.bind(p0 as View)
    }
}
