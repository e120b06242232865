/*
 * Handles a GetBankId action. It sets the repository delegate's enabled flag for the length of the
 * request, then asks the login router for a bank id of the requested type. On success it
 * dispatches BankIdLoaded with this callback's payload; on failure it dispatches a state update
 * that carries the error.
 */
package app.login

import app.state2.ActionContext
import timber.log.Timber

class BankIdLoader(
    private val repository: DelegatingAuthRepository,
    private val payload: String,
) : ActionCallback<Unit> {

    override suspend fun invoke(context: ActionContext<*>): Unit = context.run {

        repository.delegate.setEnabled(true)

        try {
            // The cast expects the action to be GetBankId; any other action type throws
            // ClassCastException.
            val bankType = (action as GetBankId).authBankType

            repository.loginRouter.invoke(bankType)
                .onSuccess { bankId ->
                    dispatch { BankIdLoaded(bankId, payload) }
                }.onFailure { throwable ->
                    Timber.e(
                        throwable,
                        "getBankIdUseCase request was executed with an error ${throwable.message}"
                    )
                    // The error goes into the state, which the screen shows.
                    dispatch { StateUpdate { (it as LoginViewModelState).copy(error = throwable) } }
                }
        } finally {
            repository.delegate.setEnabled(false)
        }

    }

}
