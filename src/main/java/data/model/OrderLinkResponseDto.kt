package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

// For app/notifications/OrderRepository.kt (loadOrderLink): the links of an order, each
// tied to an option and a date.
@Serializable
data class OrderLinkResponseDto(
    val links: List<Link>? = null,
) {
    @Serializable
    data class Link(
        val optionId: String? = null,
        @Contextual
        val date: ZonedDateTime? = null,
    )
}
