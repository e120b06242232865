package com.valvotra.bnpl.presentation.module.cards.alfa

import app.api3.ClientApi
import app.auth.AuthHolder
import com.valvotra.bnpl.data.local.entity.special.DiscountSpecialAlfa
import data.model.PutSpecialRequest
import data.model.SpecialDto2
import javax.inject.Inject

/**
 * For `AttachCardViewModel.optionRepository` (used by `AlfaCancelInteractor`): the order's specials on
 * the server, `PUT v5/clients/{id}/specials`.
 */
class OptionRepository @Inject constructor(
    private val api: ClientApi,
    private val authHolder: AuthHolder,
) {
    suspend fun cancelSpecial(orderId: String?, special: DiscountSpecialAlfa) {
        val status = DiscountSpecialAlfa.DiscountSpecialStatus.DiscountCancelled
        api.updateSpecials(
            authHolder.clientId,
            PutSpecialRequest(orderId?.let { PutSpecialRequest.OrderDto(it) }, SpecialDto2(special.id, status.code, null)),
        )
    }
}
