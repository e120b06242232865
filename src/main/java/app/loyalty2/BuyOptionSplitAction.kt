/*
 * Action that holds the split option the user has chosen to buy.
 */
package app.loyalty2

import com.valvotra.bnpl.data.local.entity.option.OptionSplit

data class BuyOptionSplitAction(
    val option: OptionSplit
) : LoyaltyAction
