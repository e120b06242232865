/*
 * Routes values from a flow to the discount dialog fragment, chosen by the mode given at
 * construction. In mode 0 each value is a Boolean close signal: true logs a button event and
 * dismisses the dialog. Any other mode reads each value as a nullable ButtonConfig. It maps the
 * button's app action to a parcel built from the fragment's option argument and posts that parcel
 * as a fragment result. The collector keeps no state beyond the fragment and the mode.
 */
package app.discount

import androidx.core.os.bundleOf
import action.ButtonType
import app.analytics.ButtonEvent
import app.payment2.AlfaSelectionParcel
import app.payment2.OptionDetailParcel
import app.payment2.OrderAction
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.discount.DiscountAlfaDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class DiscountAlfaCollector(
    private val fragment: DiscountAlfaDialogFragment,
    private val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 needs a non-null Boolean; a null or another type makes the cast throw,
                // and false does nothing.
                if (value as Boolean) {
                    fragment.analyticsManager.track(
                        ButtonEvent(AnalyticsEventParameters("special_screen")),
                        ButtonEvent.TRACKERS,
                    )
                    fragment.dismiss()
                }
            }
            else -> handleButton(value as ButtonConfig?)
        }
    }

    private fun handleButton(config: ButtonConfig?) {
        if (config != null) {
            var action: Any? = null
            val type = config.action?.appAction
            val args = fragment.args
            // Only ALFABANK_SELECTION and NEXT_PAY produce an action; a null or any other type is
            // logged and nothing is posted.
            when (type) {
                ButtonType.ALFABANK_SELECTION -> action = AlfaSelectionParcel(args.option)
                ButtonType.NEXT_PAY -> action = OptionDetailParcel(args.option)
                else -> Timber.Forest.e("Undefined discount alfa button action $type")
            }
            if (action != null) {
                // Prefer the grandparent fragment, fall back to the direct parent
                val target = fragment.parentFragment?.parentFragment ?: fragment.parentFragment
                // With no parent fragment at all, the action is dropped without a result.
                if (target != null) {
                    val bundle = bundleOf("RESULT_KOTLIN_ACTION_KEY" to action)
                    // The listener registered on the target's parent manager under this request
                    // key receives the parcel under the action key.
                    target.parentFragmentManager.setFragmentResult("SELECT_CARD_REQUEST_KEY", bundle)
                }
            }
        }
    }
}
