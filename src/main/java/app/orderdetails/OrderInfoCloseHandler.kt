/*
 * Serves as a callback for the order-info screen, with kind choosing how its single argument is
 * read. Kind 0 takes the close parameters of a result screen and maps the back action to a
 * view-model request. The alfa discount and special-option attach screens are opened through
 * launchPayment, and a finished card attach reloads order options carrying the attached option.
 * Kind 0 returns true when it consumed the action and false otherwise. Any other kind treats its
 * argument as a Throwable, navigates by a fixed action id and returns the error wrapped in
 * Failure.
 */
package app.orderdetails

import androidx.navigation.ActionOnlyNavDirections
import util.getParcelableCompat
import app.resultscreen.ReloadAction as CloseAction
import app.payment2.LoadOrderConfig
import app.payment2.OrderDetailsUpdater
import app.payment2.OrderLoadOptions
import app.state2.Failure
import app.touch.OrderActionHandler2
import app.ui.util.navigateFromFragment
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderInfoFragment
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class OrderInfoCloseHandler(
    val fragment: OrderInfoFragment,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val params = p1 as OnCloseCallbackParams
                // z tells the caller whether the back action was consumed; only the else branch
                // clears it.
                var z = true
                val infoFragment = fragment
                when (params.onBackAction) {
                    CloseAction.ATTACH_ALFA_DISCOUNT -> {
                        val viewModel = infoFragment.viewModel
                        viewModel.launchPayment(300L, "show discount alfa card attach", OrderActionHandler2(viewModel, 1))
                    }
                    // RETRY_ATTACH_ALFA_SPECIAL_OPTION shares this branch, so a retry opens the
                    // same special-option attach flow as the first attempt.
                    CloseAction.ATTACH_ALFA_SPECIAL_OPTION, CloseAction.RETRY_ATTACH_ALFA_SPECIAL_OPTION -> {
                        val viewModel = infoFragment.viewModel
                        viewModel.launchPayment(300L, "show special option alfa card attach", OrderActionHandler2(viewModel, 2))
                    }
                    CloseAction.ALFA_CARD_ATTACHED -> {
                        val viewModel = infoFragment.viewModel
                        val dataParams = params.dataParams
                        // Without dataParams the reload still runs, and OrderDetailsUpdater then
                        // gets a null option.
                        val option = if (dataParams != null) dataParams.getParcelableCompat("OPTION_SPECIAL_PARAM_KEY", OptionSpecialAlfa::class.java) else null
                        viewModel.optionsJob = null
                        val config = LoadOrderConfig(false, 4)
                        viewModel.dispatch(OrderLoadOptions(
                            onOrderLoaded = OrderDetailsUpdater(option, viewModel, 0), config = config))
                    }
                    else -> z = false
                }
                return z
            }
            else -> {
                // OrderInfoResultListener builds this kind (1) as the second argument of an
                // OrderLoadOptions. Passing anything but a Throwable here throws
                // ClassCastException.
                val e = p1 as Throwable
                val directions = ActionOnlyNavDirections(2131362592)
                this.fragment.navigateFromFragment(directions)
                return Failure(e)
            }
        }
    }
}
