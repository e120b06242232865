package data.model

import java.time.ZonedDateTime

// For app/notifications/OrderRepository.kt and app/option/mapper/OptionMapper.kt (as
// model.PaymentResponse): the payment a date-change option applies to.
data class DatePayment(
    val id: String,
    val date: ZonedDateTime,
) {
    companion object {
        /** No payment to tie the option to: an id of "-1" dated a thousand years back, as for an inactive order. */
        val Empty = DatePayment("-1", ZonedDateTime.now().minusYears(1000))
    }
}
