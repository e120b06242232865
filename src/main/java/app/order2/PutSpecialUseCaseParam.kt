/*
 * Carries the special to update and an optional order id to attach.
 */
package app.order2

import com.valvotra.bnpl.data.local.entity.special.DiscountSpecialAlfa

data class PutSpecialUseCaseParam(
    val special: DiscountSpecialAlfa,
    val orderId: String?
)
