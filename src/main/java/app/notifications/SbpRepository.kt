/*
 * Serves SBP data from BnplApi for the current client: a payment link parsed into a Uri, bank
 * lists for "alfabank" or a given filter, and a bank-list state. refreshBanks moves that state
 * through Loading to Success or Error, and sharedFlow exposes it read-only. Every call casts
 * authHolder to AuthHolder2.
 */
package app.notifications

import android.net.Uri
import api.BnplApi
import app.auth.AuthHolder
import app.auth.AuthHolder2
import app.ui.accessibility.toCardInfoList
import app.util.toCardInfo
import cards.CardsRepository
import com.valvotra.bnpl.cards.api.domain.models.SbpInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import payment.PaymentMethodsError
import payment.PaymentMethodsInfo
import payment.PaymentMethodsLoading
import payment.PaymentMethodsState
import payment.PaymentMethodsSuccess
import java.io.Serializable

class SbpRepository(
    private val api: BnplApi,
    private val authHolder: AuthHolder,
) : CardsRepository {

    /**
     * Starts as Loading, so collectors see Loading until the first refreshBanks finishes.
     */
    private val stateFlow = MutableStateFlow<PaymentMethodsState>(PaymentMethodsLoading)

    override val sharedFlow = stateFlow.asStateFlow()

    suspend fun fetchPaymentUri(): Uri =
        Uri.parse(
            api.fetchSbpLink((authHolder as AuthHolder2).getClientId()).link
        )

    suspend fun fetchAlfabankBanks(): Serializable =
        api.getBanks((authHolder as AuthHolder2).getClientId(), "alfabank").toCardInfoList()

    override suspend fun refreshBanks() {
        stateFlow.value = PaymentMethodsLoading
        // Any Exception, including a ClassCastException from the AuthHolder2 cast, ends as
        // PaymentMethodsError rather than propagating to the caller.
        try {
            // The refresh asks for banks with a null filter.
            val result = api.getBanks((authHolder as AuthHolder2).getClientId(), null).toCardInfoList()
            stateFlow.value = PaymentMethodsSuccess(result)
        } catch (e: Exception) {
            stateFlow.value = PaymentMethodsError(e)
        }
    }

    override suspend fun fetchBanks(filter: String): PaymentMethodsInfo {
        // Unlike refreshBanks, this call leaves stateFlow untouched and lets errors propagate. A
        // null sbp list stays null, while cards are mapped through toCardInfo.
        val dto = api.getBanks((authHolder as AuthHolder2).getClientId(), filter)
        return PaymentMethodsInfo(
            cards = dto.cards.map(::toCardInfo),
            sbp = dto.sbp?.map { sbpDto ->
                SbpInfo(
                    sbpId = sbpDto.sbpId,
                    bankName = sbpDto.number,
                )
            },
        )
    }
}
