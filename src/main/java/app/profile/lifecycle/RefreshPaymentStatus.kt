/*
 * Reloads payment data after an SBP result, choosing a branch by the isOptionPayment flag in the
 * saved screen arguments. When the flag is false, the option is refreshed through
 * RefreshOptionUseCase. When it is true, a new proposal is requested through NewProposalUseCase. A
 * successful response is reduced into the store state, while a failure is logged and posted as a
 * PaymentResultEffect side effect.
 */
package app.profile.lifecycle

import androidx.lifecycle.SavedStateHandle
import dependencies.DependencyHolder
import entity.NewProposal
import entity.OptionDetails
import kotlinx.coroutines.CoroutineScope
import mvi.StoreScope
import payment.StateReducer
import timber.log.Timber

class RefreshPaymentStatus(
    private val stateHolder: DependencyHolder,
    private val callback: StoreScope,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val s = SbpResultArgs.fromSavedStateHandle(stateHolder.savedStateHandle as SavedStateHandle)
        if (!s.isOptionPayment) {
            val param = RefreshOptionParams(
                s.orderId,
                s.optionId,
            )

            val result = (stateHolder.refreshOptionUseCase as RefreshOptionUseCase).execute(param)

            result.onSuccess { response ->
                callback.reduce(StateReducer(response as OptionDetails, 3))
            }

            // onSuccess only handles a value, so a failure is detected separately here and turned
            // into a side effect instead of a state change.
            val error = result.exceptionOrNull()
            if (error != null) {
                Timber.d(error)
                callback.postSideEffect(PaymentResultEffect(false, 3))
            }
        } else {
            // orderId and expiredAt are read from a fresh parse of the saved state handle, while
            // the other fields come from s.
            val param = NewProposalParams(
                SbpResultArgs.fromSavedStateHandle(stateHolder.savedStateHandle as SavedStateHandle).orderId,
                s.optionId,
                s.priceWithStorePermission,
                s.priceWithoutStorePermission,
                SbpResultArgs.fromSavedStateHandle(stateHolder.savedStateHandle as SavedStateHandle).expiredAt?.value,
            )

            val result = (stateHolder.newProposalUseCase as NewProposalUseCase).execute(param)

            result.onSuccess { response ->
                callback.reduce(StateReducer(response as NewProposal, 2))
            }

            val error = result.exceptionOrNull()
            if (error != null) {
                Timber.d(error)
                // This branch posts an effect built with true and 1, while the option-refresh
                // branch posts one built with false and 3.
                callback.postSideEffect(PaymentResultEffect(true, 1))
            }
        }
    }
}
