/*
 * Holds one order as a serializable data class. Properties that have a default may be missing from
 * the input and then take that default. id, orderNumber, isActive, date, items and partner have no
 * default, so they must be supplied.
 */
package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.Serializable
import app.serialization5.ZonedDateTimeSerializer

/**
 * date is read and written through ZonedDateTimeSerializer, because kotlinx.serialization has no
 * built-in serializer for java.time types.
 */
@Serializable
data class Order(
    val id: String,
    val orderNumber: String,
    val isActive: Boolean,
    val orderAmount: Double = 0.0,
    val unpaidSumPayments: Double = 0.0,
    val amountDiscounted: Double = 0.0,
    val earlyRepaymentAddWindow: Boolean = false,
    val earlyRepaymentPossible: Boolean = true,
    val isSbpPossible: Boolean = false,
    val isSbpPriority: Boolean = true,
    val isSbpOptionPossible: Boolean = false,
    val isSbpOptionPriority: Boolean = true,
    val unpaidAmountTotal: Double = 0.0,
    @Serializable(ZonedDateTimeSerializer::class)
    val date: ZonedDateTime,
    val items: List<ItemDto>,
    val partner: PartnerDto,
    val defaultCard: CardDto? = null,
    val defaultSbpCard: SbpInfoDto? = null,
    val isFullPayment: Boolean? = null,
)
