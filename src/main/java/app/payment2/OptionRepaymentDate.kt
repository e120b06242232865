/*
 * An order action that names an option and its repayment date, which may be null.
 */
package app.payment2

import java.time.ZonedDateTime

class OptionRepaymentDate(val optionId: String, val date: ZonedDateTime?): OrderAction
