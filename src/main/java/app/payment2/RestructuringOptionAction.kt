/*
 * Carries the chosen restructuring option as an order action.
 */
package app.payment2

import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring

class RestructuringOptionAction(val option: OptionRestructuring) : OrderAction
