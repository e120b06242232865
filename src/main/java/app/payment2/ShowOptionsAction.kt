package app.payment2

import com.valvotra.bnpl.data.local.entity.option.OptionLoyalty

/**
 * Action asking to show the given options (split options, or any option payable by points), possibly an empty list.
 */
class ShowOptionsAction(val options: List<OptionLoyalty>) : OrderAction
