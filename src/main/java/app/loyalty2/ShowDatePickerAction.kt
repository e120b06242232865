package app.loyalty2

import com.valvotra.bnpl.data.local.entity.option.OptionDate

/**
 * Asks to show a date picker for this date option.
 */
data class ShowDatePickerAction(
    val optionDate: OptionDate
) : LoyaltyAction
