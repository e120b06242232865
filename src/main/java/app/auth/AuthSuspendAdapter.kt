/*
 * Runs one of two suspend tasks through the shared invokeSuspend entry point of CardUrlProvider.
 * The constructor used sets kind and the type of target, and invokeSuspend casts both the argument
 * and target to match. A PushParam becomes a notification history row inserted through
 * HttpSession, and ApprovalParams become an ApprovalRequest sent to BankAuthApi.approve.
 */
package app.auth

import app.approval.request.ApprovalRequest
import app.approval.request.ApprovalSettings
import app.brinenix.ApprovalParams
import app.brinenix.BankAuthApi
import app.profile.ui.HttpSession
import app.loyalty.NotificationHistoryEntity
import app.loyalty.SendStatus
import app.loyalty.BackendStatus
import app.push.PushParam
import app.coroutines2.CardUrlProvider
import kotlinx.coroutines.CoroutineDispatcher

// kind selects the work: 1 stores a push record, 2 sends an approval (kind 0, the auth info update, is SetAuthInfoUseCase)
class AuthSuspendAdapter private constructor(
    private val kind: Int,
    private val target: Any,
    dispatcher: CoroutineDispatcher
) : CardUrlProvider(dispatcher) {

    constructor(authApi: BankAuthApi, dispatcher: CoroutineDispatcher) : this(2, authApi, dispatcher)

    constructor(db: HttpSession, dispatcher: CoroutineDispatcher) : this(1, db, dispatcher)

    override suspend fun invokeSuspend(arg: Any?) {
        when (kind) {
            // Every kind other than 1 goes to authenticate, so an argument of the wrong type fails
            // at the cast.
            1 -> sendMessage(arg as PushParam)
            else -> authenticate(arg as ApprovalParams)
        }
    }

    /**
     * Only stores the push as received and marked as not needing a send, keyed by client id and
     * external push id.
     */
    suspend fun sendMessage(param: PushParam) {
        (target as HttpSession).insert(
            NotificationHistoryEntity(
                clientId = param.clientId,
                externalId = param.pushExternalId,
                processingStatus = SendStatus.NOT_NEED_TO_SEND,
                pushStatus = BackendStatus.INITIAL_RECEIVED
            )
        )
    }

    suspend fun authenticate(params: ApprovalParams) {
        val bank = params.bankCode
        val payload = params.authCode
        // Maps email to quickSetup, isConfirmed to enable2fa and isNotificationApproved to enroll,
        // while bank code and auth code are passed to approve separately.
        val email = ApprovalSettings(
            quickSetup = params.email,
            enable2fa = params.isConfirmed,
            enroll = params.isNotificationApproved
        )
        (target as BankAuthApi).approve(bank, ApprovalRequest(payload, email))
    }
}
