/*
 * Converts a remote OptionResponse into one of three local option entities (date, shift or split),
 * handling the shared fields the same way in each. A missing title or sort order becomes "" or 0,
 * and missing recommended and promo flags become false. Type is lowercased with the root locale,
 * and group type, status and error code each go through fromRemoteName. Shift and split also
 * attach special data from toSpecialAlfa when the response carries a special.
 */
package app.option.mapper

import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionErrorCode
import com.valvotra.bnpl.data.local.entity.option.OptionGroupType
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import model.OptionResponse
import model.PaymentResponse
import timber.log.Timber
import java.util.Locale

/**
 * Maps [OptionResponse] to [OptionDate].
 * A missing [firstUnpaidPayment] is replaced by [PaymentResponse.Empty].
 */
fun toOptionDate(response: OptionResponse, firstUnpaidPayment: PaymentResponse?): OptionDate {
    val optionStatus = OptionStatus.fromRemoteName(response.status)
    // Both null branches give PaymentResponse.Empty; an Available status only adds a warning log
    // with the whole response. The Available check must stay first, or the plain null branch would
    // catch every null and the warning would never run.
    val firstUnpaid = when {
        optionStatus == OptionStatus.Available && firstUnpaidPayment == null -> {
            Timber.Forest.w("Probably flow of option date will be incorrect executed because firstUnpaidPayment is null. $response")
            PaymentResponse.Empty
        }
        firstUnpaidPayment == null -> PaymentResponse.Empty
        else -> firstUnpaidPayment
    }

    // Arguments are positional, so they must follow the OptionDate constructor order. A null
    // daysCount or type makes !! throw a NullPointerException.
    return OptionDate(
        response.id,
        response.title ?: "",
        response.amount,
        response.fullAmount,
        response.paymentPeriod,
        response.isLocked,
        response.isSelected,
        response.startDate,
        response.endDate,
        response.sortOrder ?: 0,
        response.description ?: "",
        response.daysCount!!,
        OptionDate.FirstUnpaidPayment(
            firstUnpaid.id,
            firstUnpaid.date,
        ),
        response.isRecommended ?: false,
        response.isPromo ?: false,
        response.isHidden,
        null,
        response.type!!.lowercase(Locale.ROOT),
        OptionGroupType.fromRemoteName(response.groupType),
        optionStatus,
        OptionErrorCode.fromRemoteName(response.errorCode),
    )
}

/**
 * Maps [OptionResponse] to [OptionShift].
 * Shift values are not read when [OptionResponse.isLocked] is set.
 */
fun toOptionShift(response: OptionResponse): OptionShift {
    // shiftLabel is always required, but shift days, cost and the free flag are read only when the
    // option is unlocked. For example, a locked response with a null shiftDays maps to 0 days,
    // cost 0 and not free instead of throwing. Description stays nullable here, unlike in the
    // other two mappers.
    return OptionShift(
        response.id,
        response.title ?: "",
        response.amount,
        response.fullAmount,
        response.paymentPeriod,
        response.isLocked,
        response.isSelected,
        response.startDate,
        response.endDate,
        response.sortOrder ?: 0,
        response.shiftLabel!!,
        if (response.isLocked) 0 else response.shiftDays!!,
        if (response.isLocked) 0 else response.shiftCost!!,
        if (response.isLocked) false else response.isShiftFree!!,
        response.isRecommended ?: false,
        response.isPromo ?: false,
        response.isHidden,
        response.description,
        response.special?.let { toSpecialAlfa(it, response) },
        response.type!!.lowercase(Locale.ROOT),
        OptionGroupType.fromRemoteName(response.groupType),
        OptionStatus.fromRemoteName(response.status),
        OptionErrorCode.fromRemoteName(response.errorCode),
    )
}

/**
 * Maps [OptionResponse] to [OptionSplit].
 */
fun toOptionSplit(response: OptionResponse): OptionSplit {
    // A missing payment count or payment amount becomes 0 or 0.0; type is the only field forced
    // with !!, so a null type throws.
    return OptionSplit(
        response.id,
        response.amount,
        response.fullAmount,
        response.paymentPeriod,
        response.isLocked,
        response.isSelected,
        response.startDate,
        response.endDate,
        response.title ?: "",
        response.description ?: "",
        response.type!!.lowercase(Locale.ROOT),
        response.paymentsCount ?: 0,
        response.paymentAmount ?: 0.0,
        response.isRecommended ?: false,
        response.isPromo ?: false,
        response.isHidden,
        response.special?.let { toSpecialAlfa(it, response) },
        response.sortOrder ?: 0,
        OptionGroupType.fromRemoteName(response.groupType),
        OptionStatus.fromRemoteName(response.status),
        OptionErrorCode.fromRemoteName(response.errorCode),
    )
}
