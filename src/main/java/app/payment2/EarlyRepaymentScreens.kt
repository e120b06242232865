package app.payment2

import androidx.navigation.ActionOnlyNavDirections
import app.state2.ActionContext
import com.valvotra.bnpl.R

/**
 * For `ResetAction` (`DeeplinkNavigationContinuation`: the full-payment link when the order can't be repaid
 * early): opens the early repayment's forbiddance dialog (`EarlyRepaymentForbiddanceDialogFragment`). Only navigates,
 * as `showErrorToastCoroutine` does.
 */
suspend fun showEarlyRepaymentForbiddance(viewModel: OrderDetailsViewModel, context: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
    viewModel.navigationController.navigate(ActionOnlyNavDirections(R.id.showEarlyRepaymentForbiddance))
    return context.state
}

/**
 * For `ClearAction` (`app/options/OptionFlowAction`: the whole order's repayment when the order asks for a
 * confirmation first): opens the early repayment's confirmation (`EarlyRepaymentConfirmationFragment`).
 */
suspend fun showEarlyRepaymentConfirmation(viewModel: OrderDetailsViewModel, context: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
    viewModel.navigationController.navigate(ActionOnlyNavDirections(R.id.showEarlyRepaymentConfirmation))
    return context.state
}
