package app.options

import app.loyalty.OrderDetails
import app.payment2.OrderDetailsUpdater
import app.state2.Ready
import app.syrodor.SyroDorSuccessfullyDialogFragmentArgs
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderInfoFragment
import dialogs.DialogLauncher

/**
 * For `app/orderdetails/OrderInfoResultListener` kind 2 (its `onOrderLoaded` when an Alfa card was
 * attached for an option): the order reloads and is stored as Ready; then an option without a special runs its
 * action at once (`OrderDetailsUpdater` kind 1), one with a special first shows the card-attached dialog.
 */
class AlfaOptionHandler(
    val kind: Int,
    private val option: OptionSpecialAlfa,
    private val fragment: OrderInfoFragment,
    private val withoutSpecial: Boolean,
) : (OrderDetails) -> Any? {
    override fun invoke(details: OrderDetails): Any? {
        if (withoutSpecial) {
            OrderDetailsUpdater(option, fragment.viewModel, 1)(details)
        } else {
            DialogLauncher.show(fragment, SyroDorSuccessfullyDialogFragmentArgs(option))
        }
        return Ready(details)
    }
}
