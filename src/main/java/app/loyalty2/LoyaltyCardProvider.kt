package app.loyalty2

import cards.CardsRepository
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.presentation.module.cards.alfa.AttachCardViewModel
import javax.inject.Inject

/**
 * For `LoyaltyPromoViewModel.cardUrlProvider` (`LoyaltyAlfaAttachLambda`, `LoyaltyAttachLambda`): [attach]
 * ends once the client's cards on the server (`GET v5/clients/{id}/cards?bankName=`) hold the partner bank's card,
 * and fails otherwise.
 */
class LoyaltyCardProvider @Inject constructor(private val cards: CardsRepository) {
    suspend fun attach() {
        check(cards.fetchBanks(AttachCardViewModel.BANK_NAME).cardInfo.any { it is CardInfo }) { "the bank has no card of the client" }
    }
}
