package app.login

import androidx.navigation.ActionOnlyNavDirections
import app.state2.Action
import app.state2.ActionContext
import com.valvotra.bnpl.R
import data.model.CaptchaRequest
import kotlin.coroutines.cancellation.CancellationException

// For the captcha of the phone sign-in (PhonePrefixCollector, captcha/CaptchaJsBridge).

/** The code request of the sign-in's buttons: the server is asked first whether the phone needs a captcha. */
object RequestCaptcha : Action

/** The phone of a sign-in attempt's params (kind 1), as PhonePrefixCollector reads it. */
val app.galvetec.EventParams.kind: String get() = eventName

/** The token the captcha page hands back. */
data class TokenResult(val token: String)

/** Where the captcha's token goes: the code request, sent with it. */
class TokenResults(private val events: LoginEvents) {
    fun send(result: TokenResult) = events.emit(SendCodeAction(result.token))
}

/** Asks v5/captcha whether [phone] needs a captcha: then the captcha opens, else the code is sent. */
class CaptchaRequester(
    private val context: ActionContext<*>,
    private val repository: DelegatingAuthRepository,
    private val phone: String,
) {
    suspend fun run() {
        repository.progress.setLoading(true)
        try {
            runCatching { repository.authApi.requestCaptcha(phone, CaptchaRequest(phone)).captchaInfo.inNeedCaptcha }
                .onSuccess { needed ->
                    if (needed) repository.navigator.execute(ActionOnlyNavDirections(R.id.captchaFragment))
                    else context.sendEvent(SendCodeAction(null))
                }
                .onFailure { error -> if (error is CancellationException) throw error else context.setState { (it as LoginViewModelState).copy(error = error) } }
        } finally {
            repository.progress.setLoading(false)
        }
    }
}
