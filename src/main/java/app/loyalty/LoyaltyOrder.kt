/*
 * Pairs a required Order with a list of the imported Option type.
 */
package app.loyalty

import com.valvotra.bnpl.data.local.entity.option.Option

data class LoyaltyOrder(
    val order: Order,
    val options: List<Option>
)
