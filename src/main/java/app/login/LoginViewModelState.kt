package app.login

import app.galvetec.EventParams
import com.valvotra.bnpl.data.local.entity.BankId
import kotlin.time.Instant
import app.ui.state2.ContainerConfig
import kotlinx.coroutines.Job
import app.screen2.ValueHolder

data class LoginViewModelState(
    val phoneNumber: String?,
    val authSession: EventParams?,
    val wrongCodeEvent: ValueHolder?,
    val codeRefreshTime: Instant?,
    val requestCodeJob: Job?,
    val verifyCodeJob: Job?,
    val showProgressIndicator: Boolean,
    val screenId: String,
    val screenConfig: ContainerConfig?,
    val bankId: BankId?,
    val screensConfigJob: Job?,
    val bankIdJob: Job?,
    val loginWithConfirmedData: Any? = null,
    val isDocumentsBottomSheetVisible: Boolean,
    val isCantLoginDialogVisible: Boolean,
    val requestCaptchaJob: Job?,
    val loginErrorData: LoginErrorData?,
) : app.layout3.ViewState {
    /**
     * A null refresh time counts as expired, so a new code can be requested when none was ever
     * scheduled.
     */
    fun isCodeRefreshExpired(): Boolean {
        // Expired only strictly after the refresh time; exactly at that moment it is still not
        // expired.
        return codeRefreshTime == null || codeRefreshTime < kotlin.time.Clock.System.now()
    }
}
