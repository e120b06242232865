package X4

import app.payment2.DisplayRestructuringOptionsAction
import app.payment2.OptionalInput
import app.payment2.OptionalTextInput
import app.payment2.OrderAction
import app.payment2.RestructuringOptionAction
import app.payment2.SelectShiftOptionAction
import app.payment2.SelectSplitOptionAction
import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionSplit

/**
 * `StatementUtils.createOptionAction` of the grab-bag [StatementUtils] (its lines moved here, for the option rows of
 * `app/orderoptions/OptionRows`): the action of an option's row. Its show actions `ShowSplitOptionAction(info, 2)` /
 * `ShowShiftOptionAction(info, false, 4)` are the store's `OptionalTextInput` / `OptionalInput` (same fields and
 * default masks), `info` the option's id.
 */
fun createOptionAction(alfa: OptionSpecialAlfa, isSelected: Boolean): OrderAction {
    // Split, shift and restructuring options each map to a select action when selected and
    // a show or display action otherwise; any other type throws.
    val isSplit = alfa is OptionSplit
    if (isSplit && isSelected) {
        return SelectSplitOptionAction(alfa, false)
    }
    if (isSplit && !isSelected) {
        return OptionalTextInput(alfa.id, 2)
    }
    val isShift = alfa is OptionShift
    if (isShift && isSelected) {
        return SelectShiftOptionAction(alfa, false)
    }
    if (isShift && !isSelected) {
        return OptionalInput(alfa.id, false, 4)
    }
    val isRestructuring = alfa is OptionRestructuring
    if (isRestructuring && isSelected) {
        return RestructuringOptionAction(alfa)
    }
    // Reached only for a restructuring option that is not selected; every other remaining
    // case throws.
    if (!isRestructuring || isSelected) {
        throw IllegalStateException("Unsupported option type: ${alfa.javaClass}")
    }
    return DisplayRestructuringOptionsAction(alfa.id, true)
}
