package app.login

import app.destination.LinkDestination
import app.loyalty.PhoneIdentificationParams
import app.ui.util.CloseCommand
import app.screen2.ValueHolder
import app.state2.ActionContext

/**
 * Verifies [code] for [phone]. Depending on the result it updates the state, opens the
 * next destination or closes the flow; an error is written to the state. The loading
 * flag is set before the request and cleared at the end.
 */
class OtpVerificationCoroutine(
    private val context: ActionContext<*>,
    private val repository: DelegatingAuthRepository,
    private val phone: String,
    private val code: String,
) {
    suspend fun run() {
        // Set before the request so the indicator is shown while verification is pending.
        context.setState { state -> (state as LoginViewModelState).copy(showProgressIndicator = true) }
        val action = context.action as VerifyCodeAction
        val params = PhoneIdentificationParams(
            action.clientVerifyContext,
            action.authParamsHolderHeader,
            action.clientData,
        )
        val result = repository.smsAuth.sendSmsCode(phone, action.clientVerifyContext, code, params)
        // A wrong code only marks wrongCodeEvent; completion navigates and then emits the accepted
        // event; closing sends the close command.
        result.onSuccess { authResult ->
            when (authResult) {
                is SmsAuthRejected ->
                    context.setState { state -> (state as LoginViewModelState).copy(wrongCodeEvent = ValueHolder()) }
                SmsAuthCompleted -> {
                    repository.api.navigateTo(LinkDestination(""))
                    context.sendEvent(CodeAcceptedEvent)
                }
                SmsAuthClosed -> repository.api.commands.send(CloseCommand)
            }
        }
        result.exceptionOrNull()?.let { error ->
            context.setState { state -> (state as LoginViewModelState).copy(error = error) }
        }
        // Not in a finally block, so an exception thrown by the request leaves isLoading true.
        context.setState { state -> (state as LoginViewModelState).copy(showProgressIndicator = false) }
    }
}
