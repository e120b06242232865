/*
 * Holds the date picker's list of items, of any type and possibly null.
 */
package app.loyalty.datepicker

data class LoyaltyDatePickerContent(
    val items: List<Any?>,
)
