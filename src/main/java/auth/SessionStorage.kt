package auth

import app.api3.BankAuthApi
import app.brinenix.ApprovalParam
import app.client2.AuthByBankIdConfirmDto
import app.client2.ClientInfo2
import app.domain.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * For app/brinenix/BrineNixViewModel (its sessionStorage, ConfirmAuthDataCoroutine): sends the client's
 * approval of the bank's data (confirmed, the email, the notifications' consent) for the bank sign-in's code
 * (`PUT v5/clients/bank_id`).
 */
class SessionStorage(private val authApi: BankAuthApi, dispatcher: CoroutineDispatcher) :
    BaseUseCase<ApprovalParam, Unit>(dispatcher) {

    override suspend fun execute(params: ApprovalParam) = authApi.updateBankId(
        params.bankCode,
        AuthByBankIdConfirmDto(params.authCode, ClientInfo2(params.isConfirmed, params.email, params.isNotificationApproved)),
    )
}
