package data

import app.api3.ClientApi
import app.auth.AuthHolder
import cards.CardsRepository
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.SbpInfo
import data.model.CardDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import payment.PaymentMethodsError
import payment.PaymentMethodsInfo
import payment.PaymentMethodsLoading
import payment.PaymentMethodsState
import payment.PaymentMethodsSuccess

/**
 * For `app/cards/CardTokenLoader.kt` (which names it) and the add-card screen: the cards repository over
 * the client API's card list (`GET v5/clients/{client_id}/cards`) of the signed-in client.
 */
class CardsRepositoryImpl(
    val api: ClientApi,
    val authHolder: AuthHolder,
) : CardsRepository {

    private val state = MutableStateFlow<PaymentMethodsState>(PaymentMethodsLoading)

    override val sharedFlow: StateFlow<PaymentMethodsState> = state.asStateFlow()

    override suspend fun refreshBanks() {
        state.value = PaymentMethodsLoading
        state.value = try {
            PaymentMethodsSuccess(api.getCards(authHolder.clientId, null).cards.map(::toCardInfo))
        } catch (e: Exception) {
            PaymentMethodsError(e)
        }
    }

    override suspend fun deleteCard(cardId: String) = api.deleteCard(authHolder.clientId, cardId)

    override suspend fun fetchBanks(filter: String?): PaymentMethodsInfo {
        val dto = api.getCards(authHolder.clientId, filter)
        return PaymentMethodsInfo(
            ArrayList(dto.cards.map(::toCardInfo)),
            dto.sbpInfo?.mapTo(ArrayList()) { SbpInfo(it.id, it.accountNumber) },
        )
    }

    override suspend fun fetchAlfabankBanks(): List<CardInfo> =
        api.getCards(authHolder.clientId, "alfabank").cards.map(::toCardInfo)

    private fun toCardInfo(card: CardDto): CardInfo = CardInfo(card.id, card.paymentSystem, card.cardNumber)
}
