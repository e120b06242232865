package data.model

import cards.CardEntity
import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import model.OptionResponse

// For app.api.OrderApi.getOrder: one order as app/notifications/OrderRepository.kt (loadOrder)
// reads it, with only the fields it reads.
@Serializable
data class OrderDetailsResponseDto(
    val order: Order,
    val options: List<OptionResponse> = emptyList(),
    val payments: List<Payment> = emptyList(),
    val schedule: List<ScheduleItem> = emptyList(),
    val specials: List<Special> = emptyList(),
    val loyalty: Loyalty? = null,
    val documents: List<Document> = emptyList(),
) {
    @Serializable
    data class Order(
        val id: String,
        val name: String,
        val partner: OrderPartnerDto,
        val isActive: Boolean,
        @Contextual
        val createdAt: ZonedDateTime,
        val totalAmount: Double,
        val remainingAmount: Double,
        val paidAmount: Double = 0.0,
        val isOverdue: Boolean = false,
        val overpaidAmount: Double = 0.0,
        val card: CardEntity? = null,
        val sbp: Sbp? = null,
        val progress: List<Progress> = emptyList(),
        val canPayEarly: Boolean = false,
        val canPayPartially: Boolean = false,
        val canPayFully: Boolean = false,
        val canChangeCard: Boolean = false,
        val canChangeDate: Boolean = false,
        val isAutoPayment: Boolean? = null,
    )

    @Serializable
    data class Sbp(val bankId: String, val bankName: String? = null)

    @Serializable
    data class Progress(val title: String, val progress: Float)

    @Serializable
    data class Payment(
        val id: String,
        val type: String? = null,
        val status: String? = null,
        val number: Int,
        val overdueDays: Int? = null,
        val amount: Double,
        val paidAmount: Double? = null,
        @Contextual
        val date: ZonedDateTime,
        @Contextual
        val paidAt: ZonedDateTime? = null,
        val isOverdue: Boolean = false,
        val isPaidEarly: Boolean = false,
        val paymentMethod: String? = null,
        val isAutoPayment: Boolean = false,
        val isNext: Boolean = false,
        val isLast: Boolean = false,
        val isSbpPossible: Boolean = false,
        val isSbpPriority: Boolean = true,
    )

    @Serializable
    data class ScheduleItem(
        @Contextual
        val date: ZonedDateTime,
        val amount: Double,
    )

    @Serializable
    data class Special(val id: String, val title: String, val description: String)

    @Serializable
    data class Loyalty(val isParticipant: Boolean, val canExchange: Boolean)

    @Serializable
    data class Document(val id: String, val title: String, val type: String)
}
