package app.login

import app.state2.ActionContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts a captcha request for the entered phone (without its leading "+") unless one is
 * already running. When the current session already belongs to that phone and has not
 * expired, it moves on instead and keeps the state.
 */
class PhonePrefixCollector(
    private val repository: DelegatingAuthRepository,
) {
    suspend operator fun invoke(context: ActionContext<*>): Any {
        val phone = (context.state as LoginViewModelState).phone?.removePrefix("+")
        val state = context.state as LoginViewModelState
        // An active captcha job or a missing phone leaves the state unchanged, so repeated taps
        // start no second request.
        if (state.requestCaptchaJob?.isActive == true || phone == null) return context.state
        // The session kind is compared with the phone without its "+", so "+7900" matches a kind
        // of "7900".
        return if (state.authSession?.kind != phone || state.isCodeRefreshExpired()) {
            state.copy(
                requestCaptchaJob = (context as CoroutineScope).launch { CaptchaRequester(context, repository, phone).run() },
            )
        } else {
            // This branch reuses a live session for the same phone, so no new captcha job is
            // stored.
            repository.api.proceed()
            context.state
        }
    }
}
