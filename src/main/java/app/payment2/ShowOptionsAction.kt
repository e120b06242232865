package app.payment2

import com.valvotra.bnpl.data.local.entity.option.OptionSplit

/**
 * Action asking to show the given split options, possibly an empty list.
 */
class ShowOptionsAction(val options: List<OptionSplit>) : OrderAction
