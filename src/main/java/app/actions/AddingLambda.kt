package app.actions

import app.loyalty.datepicker.LoyaltyDatePickerData
import app.loyalty.datepicker.LoyaltyDatePickerState
import app.loyalty.repository.LoyaltyDatePickerRepository
import app.state2.Action
import app.state2.Ready
import app.ui.state2.ContainerConfig
import com.valvotra.bnpl.data.local.entity.option.OptionDate

/**
 * For `app/loyalty/datepicker/LoadScreenConfigCoroutine.kt` (`AddingLambda(26, config, repository)`): the
 * loaded screen config as an action of the date picker's store, whose state update is kind 26 (the only kind a
 * built caller names; moved here from `app/login/DispatchingLambda.kt`, which holds it under the same three values).
 */
class AddingLambda(val opcode: Int, val captured: Any?, val extra: Any?) : Action, Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val state = p1 as LoyaltyDatePickerState
        val handle = (extra as LoyaltyDatePickerRepository).handle
        // The option date must be present in the saved state. A missing value throws.
        val optionsLayout = handle.get<Any>("ldpf_option_date")!! as OptionDate
        val screenConfig = captured as ContainerConfig
        val storage = LoyaltyDatePickerData(screenConfig, optionsLayout)
        // The data is marked ready together with the container config.
        return state.copy(data = Ready(storage))
    }
}
