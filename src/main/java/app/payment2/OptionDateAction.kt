package app.payment2

import java.time.ZonedDateTime

/** For `app/status/PaymentActionMapper.kt`: a purchase option's documents tapped (option, its new date). */
class OptionDateAction(val optionId: String, val newDate: ZonedDateTime?) : OrderAction
