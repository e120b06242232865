/*
 * Action that holds the shift option the user has chosen to buy.
 */
package app.loyalty2

import com.valvotra.bnpl.data.local.entity.option.OptionShift

data class BuyOptionShiftAction(
    val option: OptionShift
) : LoyaltyAction
