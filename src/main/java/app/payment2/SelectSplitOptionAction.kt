/*
 * Order action carrying a split option and autoPay flag; the deeplink code here passes false.
 */
package app.payment2

import com.valvotra.bnpl.data.local.entity.option.OptionSplit

class SelectSplitOptionAction(
    val option: OptionSplit,
    val autoPay: Boolean,
) : OrderAction
