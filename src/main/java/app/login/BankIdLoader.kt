package app.login

import app.syrodor.ErrorUpdateAction
import app.state2.ActionContext
import deeplink.ActionHandler
import timber.log.Timber

class BankIdLoader(
    private val repository: DelegatingAuthRepository,
    private val payload: String,
) : ActionHandler {

    /**
     * Holds the flag only while the bank id request runs. finally clears it on every exit.
     */
    override suspend fun invoke(context: ActionContext): Unit = context.run {

        repository.delegate.setEnabled(true)

        try {
            // Only a GetBankId action may route here. Any other action fails this cast, though the
            // flag is still cleared.
            val bankType = (action as GetBankId).authBankType

            repository.loginRouter.runSafely(bankType)
                .onSuccess { bankId ->
                    dispatch { BankIdLoaded(bankId, payload) }
                }.onFailure { throwable ->
                    Timber.e(
                        throwable,
                        "getBankIdUseCase request was executed with an error ${throwable.message}"
                    )
                    // The error is dispatched together with the action that failed.
                    dispatch { ErrorUpdateAction(throwable, action) }
                }
        } finally {
            repository.delegate.setEnabled(false)
        }

    }

}
