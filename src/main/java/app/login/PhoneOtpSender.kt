package app.login

import app.galvetec.EventParams
import app.state2.ActionContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Requests a code for [phone] while the progress indicator is shown. On success the
 * response is stored, the config is reloaded and the flow moves on; a failure is written
 * to the state.
 */
class PhoneOtpSender(
    private val context: ActionContext<*>,
    private val repository: DelegatingAuthRepository,
    private val phone: String,
) {
    suspend fun run() {
        val progress = repository.progress
        progress.setLoading(true)
        try {
            val result = repository.codeSender.requestSmsCode(phone, (context.action as SendCodeAction).token)
            // The config is loaded and the flow moves on only after the phone and response are in
            // the state.
            result.onSuccess { response ->
                context.setState { state ->
                    (state as LoginViewModelState).copy(
                        codePhone = phone, sendCodeResult = response,
                        authSession = EventParams(phone, response.authId, 1), codeRefreshTime = response.codeRefreshTime,
                    )
                }
                repository.config.load()
                repository.api.proceed()
            }
            // On failure only the error changes; codePhone and sendCodeResult keep their earlier
            // values.
            result.exceptionOrNull()?.let { error ->
                if (error is CancellationException) throw error
                context.setState { state -> (state as LoginViewModelState).copy(error = error) }
            }
        } finally {
            // Runs even when the request throws, so the indicator is never left on.
            progress.setLoading(false)
        }
    }
}
