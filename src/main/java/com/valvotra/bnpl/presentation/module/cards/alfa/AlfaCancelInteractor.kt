package com.valvotra.bnpl.presentation.module.cards.alfa

import cards.CardsRepository
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import interactors.OptionInteractor

/**
 * For `AlfaFragment` (discount options): the discount holds while the partner-bank card is attached;
 * once it is detached the order's discount special is cancelled on the server and the cards are loaded again.
 */
class AlfaCancelInteractor(
    private val cardRepository: CardsRepository,
    private val optionRepository: OptionRepository,
    private val orderId: String?,
) : OptionInteractor {
    override suspend fun onCardAttached(option: OptionSpecialAlfa) = Unit

    override suspend fun onCardDetached(option: OptionSpecialAlfa) {
        (option as OptionDiscount).special?.let { optionRepository.cancelSpecial(orderId, it) }
        cardRepository.refreshBanks()
    }
}
