package model

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

// For app/notifications/OrderRepository.kt (an order's options) and app/option/mapper
// (toOptionDate, toOptionShift, toOptionSplit, toSpecialAlfa): one option of an order, with the
// fields both read. The mappers read three of them under other names (type, sortOrder, isLocked);
// those read the same fields.
@Serializable
data class OptionResponse(
    val id: String,
    val code: String? = null,
    val title: String? = null,
    val description: String? = null,
    val amount: Double = 0.0,
    val fullAmount: Double = 0.0,
    val paymentPeriod: Int? = null,
    val isAvailable: Boolean = false,
    val isSelected: Boolean = false,
    @Contextual
    val startDate: ZonedDateTime? = null,
    @Contextual
    val endDate: ZonedDateTime? = null,
    val serialNumber: Int? = null,
    val monthsCount: Int? = null,
    val shownMonth: Int? = null,
    val daysCount: Int? = null,
    val shiftLabel: String? = null,
    val shiftDays: Int? = null,
    val shiftCost: Int? = null,
    val isShiftFree: Boolean? = null,
    val paymentsCount: Int? = null,
    val paymentAmount: Double? = null,
    val isRecommended: Boolean? = null,
    val isPromo: Boolean? = null,
    val isHidden: Boolean = false,
    val special: SpecialResponse? = null,
    val groupType: String? = null,
    val status: String,
    val errorCode: String? = null,
) {
    val type: String? get() = code
    val sortOrder: Int? get() = serialNumber
    val isLocked: Boolean get() = isAvailable
}
