package cards

import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import kotlinx.coroutines.flow.StateFlow
import payment.PaymentMethodsInfo
import payment.PaymentMethodsState

/**
 * For the add-card screen and the card lists (`app/notifications/SbpRepository.kt` implements it): the
 * client's saved cards and SBP accounts, as the last load left them.
 */
interface CardsRepository {
    val sharedFlow: StateFlow<PaymentMethodsState>

    /** Loads the client's cards again; [sharedFlow] goes through loading to the list or the error. */
    suspend fun refreshBanks()

    /** Unlinks the client's card [cardId] on the server. */
    suspend fun deleteCard(cardId: String)

    /** The client's cards and SBP accounts, filtered by bank name (all of them without one). */
    suspend fun fetchBanks(filter: String?): PaymentMethodsInfo

    /** The client's cards of the partner bank (`app/order2/OrderLoadUseCase.kt` shows the first as the order's card). */
    suspend fun fetchAlfabankBanks(): List<CardInfo>
}
