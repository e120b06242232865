package cards

import kotlinx.serialization.Serializable

// For app/util/CardInfoMapping.kt (toCardInfo) and the order's card in
// data.model.OrderDetailsResponseDto: a card as the server sends it.
@Serializable
data class CardEntity(
    val id: String,
    val type: String,
    val partialCardNumber: String,
)
