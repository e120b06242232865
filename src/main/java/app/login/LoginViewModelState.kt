/*
 * Holds a snapshot of the login screen's state: phone and code input, session data, the time of
 * the next code refresh, running Jobs, dialog flags and error data. Being a data class, it is
 * changed by making copies, and equality compares every field, Job references included. The fields
 * with defaults can be left out by callers.
 */
package app.login

import app.galvetec.EventParams
import com.valvotra.bnpl.data.local.entity.BankId
import kotlin.time.Instant
import app.ui.state2.ContainerConfig
import kotlinx.coroutines.Job
import app.screen2.ValueHolder

data class LoginViewModelState(
    @JvmField val phoneNumber: String?,
    @JvmField val authSession: EventParams?,
    val wrongCodeEvent: ValueHolder?,
    val codeRefreshTime: Instant?,
    val requestCodeJob: Job?,
    @JvmField val verifyCodeJob: Job?,
    val showProgressIndicator: Boolean,
    val screenId: String,
    val screenConfig: ContainerConfig?,
    val bankId: BankId?,
    @JvmField val screensConfigJob: Job?,
    val bankIdJob: Job?,
    val isDocumentsBottomSheetVisible: Boolean,
    val isCantLoginDialogVisible: Boolean,
    val requestCaptchaJob: Job?,
    val loginErrorData: LoginErrorData?,
    val loginWithConfirmedData: Any? = null,
    val authState: app.auth.AuthInfo? = null,
    val auth: app.environment.Environment? = null,
    val authStep: LoginScreen? = null,
    val phoneEditState: Boolean = true,
    val codeInput: String? = null,
    val error: Throwable? = null,
    val codePhone: String? = null,
    val sendCodeResult: Any? = null,
) : app.state2.Tagged {
    /**
     * A missing refresh time counts as expired. Otherwise the time must be strictly before the
     * current system time, so a time equal to now, or any later time, is not yet expired.
     */
    fun isCodeRefreshExpired(): Boolean {
        return codeRefreshTime == null || codeRefreshTime < kotlin.time.Clock.System.now()
    }
}
