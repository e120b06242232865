/*
 * Date picker action that carries the throwable of a failed step.
 */
package app.loyalty.datepicker

class LoyaltyDatePickerFailure(
    val throwable: Throwable,
) : LoyaltyDatePickerAction
