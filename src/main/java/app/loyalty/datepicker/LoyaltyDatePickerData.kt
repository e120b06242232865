/*
 * Pairs the loaded screen container config with the option date it belongs to.
 */
package app.loyalty.datepicker

import app.ui.state2.ContainerConfig
import com.valvotra.bnpl.data.local.entity.option.OptionDate

data class LoyaltyDatePickerData(
    val screenConfig: ContainerConfig,
    val optionDate: OptionDate,
)
