/*
 * Answers one of three requests for OrderMoveConfirmationFragment, chosen by the fixed index: 0
 * reads the option id argument, 1 reads the new-date argument, and any other index builds an
 * Analytics event. The event name is worked out when invoke runs, from the fragment's move date
 * and then from its view model's order details.
 */
package app.orderdetails

import app.cards.analytics.Analytics
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderMoveConfirmationFragment
import java.time.ZonedDateTime

internal class OptionAnalyticsSupplier(
  private val fragment: OrderMoveConfirmationFragment,
  private val index: Int,
) : () -> Any? {
  override fun invoke(): Any? {
    when (index) {
      0 -> {
        // A missing arguments bundle or a missing key gives an empty string, not null.
        return fragment.arguments?.getString("ospf_option_id") ?: ""
      }
      1 -> {
        return fragment.arguments?.let {
          o6.g_2.A(it, "ospf_option_new_date", ZonedDateTime::class.java) as ZonedDateTime?
        }
      }
      else -> {
        val f = fragment
        val eventName =
          when {
            // The move date is checked first, so a set move date picks this name even when the
            // option is special.
            f.getMoveDate() != null -> "order_date_confirmation_screen"
            else -> {
              val vm = f.getViewModel()
              val optionId = f.getOptionId()
              // Unloaded data or no option with this id counts as not special, and any exception
              // raised by the lookup falls back to the plain shift name.
              try {
                val data = vm.store.value.orderDetails.getData()
                val isSpecial =
                  data?.optionsSpecialAlfa?.firstOrNull { it.id == optionId }?.special != null
                if (isSpecial) {
                  "order_shift_special_confirmation_screen"
                } else {
                  "order_shift_confirmation_screen"
                }
              } catch (_: Exception) {
                "order_shift_confirmation_screen"
              }
            }
          }
        val event = AnalyticsEventParameters(eventName)
        return Analytics(event)
      }
    }
  }
}
