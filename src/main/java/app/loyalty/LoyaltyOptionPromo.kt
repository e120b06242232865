/*
 * Pairs a promo flag and optional Order with the imported Option list.
 */
package app.loyalty

import com.valvotra.bnpl.data.local.entity.option.Option

data class LoyaltyOptionPromo(
    val showPromoLoyalty: Boolean,
    val order: Order?,
    val options: List<Option>
)
