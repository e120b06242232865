package app.login

import app.state2.ActionContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts sending a code to the entered phone (without its leading "+") unless a send is
 * already running. When the current session already belongs to that phone and has not
 * expired, it moves on instead and keeps the state.
 */
class PhoneErrorCollector(
    private val repository: DelegatingAuthRepository,
) {
    suspend operator fun invoke(context: ActionContext<*>): Any {
        val phone = (context.state as LoginViewModelState).phone?.removePrefix("+")
        val state = context.state as LoginViewModelState
        // An active send job or a missing phone returns the state as it is, so no second send
        // starts.
        if (state.requestCodeJob?.isActive == true || phone == null) return context.state
        // A new send starts when the session kind differs from the phone or the code refresh has
        // expired.
        return if (state.codePhone != phone || state.isCodeRefreshExpired()) {
            state.copy(
                requestCodeJob = (context as CoroutineScope).launch { PhoneOtpSender(context, repository, phone).run() },
            )
        } else {
            // Moves on with the current session and keeps requestCodeJob as it was.
            repository.api.proceed()
            context.state
        }
    }
}
