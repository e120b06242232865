/*
 * Supplies values for OrderUniversalOptionConfirmationFragment, chosen by the fixed index: 0 reads
 * the option id argument, and any other index builds an ActionHostB event. That event is named
 * after the matching split option in the view model's store.
 */
package app.orderdetails

import app.cards.analytics.ActionHostB
import app.state2.Ready
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderUniversalOptionConfirmationFragment

internal class UniversalOptionAnalyticsSupplier(
  private val fragment: OrderUniversalOptionConfirmationFragment,
  private val index: Int,
) : () -> Any {
  override fun invoke(): Any {
    when (index) {
      0 -> {
        // A missing arguments bundle or a missing key gives an empty string.
        return fragment.arguments?.getString("ospltf_option_id") ?: ""
      }
      else -> {
        val fragment = fragment
        val vm = fragment.getViewModel()
        val optionId = fragment.getOptionId()
        val store = vm.store
        // Options are only looked up once the order details are loaded.
        val split =
          if (store.value.orderDetails is Ready) {
            store.value.orderDetails.getData()!!.optionsSpecialAlfa.filterIsInstance<OptionSplit>().find {
              it.optionId == optionId
            }
          } else {
            // No OptionSplit with that optionId, or unloaded details, leaves split null, which
            // selects the generic name below.
            null
          }
        val eventName =
          split?.let {
            // Example: paymentsAmount 4 with a special gives
            // order_universal_option_4_special_confirmation_screen, and without one
            // order_universal_option_4_confirmation_screen.
            val specialLabel = if (it.special != null) "special_" else ""
            "order_universal_option_" +
              it.paymentsAmount +
              "_$specialLabel" +
              "confirmation_screen"
          }
            ?: "order_universal_option_confirmation_screen"
        return ActionHostB(AnalyticsEventParameters(eventName))
      }
    }
  }
}
