/*
 * Order action carrying a shift option and autoPay flag; the deeplink code here passes false.
 */
package app.payment2

import com.valvotra.bnpl.data.local.entity.option.OptionShift

class SelectShiftOptionAction(
    val option: OptionShift,
    val autoPay: Boolean,
) : OrderAction
