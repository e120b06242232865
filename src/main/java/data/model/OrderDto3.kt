/*
 * Holds an order's id, its card id and a first-order loyalty flag.
 */
package data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderDto3(
	@SerialName("id")
	val id: String,
	@SerialName("cardId")
	val cardId: String,
	@SerialName("isFirstOrderLoyalty")
	val isFirstOrderLoyalty : Boolean
)
