package app.actions.failure

import app.loyalty.datepicker.LoyaltyDatePickerState
import app.state2.Action
import app.state2.Failure

/**
 * For `app/loyalty/datepicker/LoadScreenConfigCoroutine.kt` (`FailureAction(error, 28)`): a failed load as
 * an action of the date picker's store, whose state update is case 28 (the only case a built caller names; moved
 * here from `app/qr/web/ErrorStateUpdate.kt`, which holds it under the same two values): the data is the failure.
 */
class FailureAction(val error: Throwable, val caseId: Int) : Action, Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = (p1 as LoyaltyDatePickerState).copy(data = Failure(error))
}
