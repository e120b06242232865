/*
 * Shows the confirmation step for moving an order, with the option id and date read lazily from
 * the arguments that newInstance packs. Once the view is ready it subscribes the view model to a
 * no-op payment filter and listens on the activity's fragment manager for results under
 * "SBP_BANKS_REQUEST_KEY". Each view creation logs one screen event, and createStateFlow passes
 * the id, the date and that same event to MoveConfirmationContent.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.confirmation.MoveConfirmationContent
import app.events.OrderMoveConfirmationScreenEvent
import app.orderoptions.NoOpFilter
import app.payment.subscribePaymentFilter
import app.results.BankResultListener
import app.support.PaymentFilters
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import java.time.ZonedDateTime

internal class OrderMoveConfirmationFragment : BaseOrderFragment(0) {

  /**
   * Throws on first read when the argument is absent, because null cannot be cast to String, even
   * though newInstance accepts a null id.
   */
  private val orderId: String by lazy { arguments?.getString(ORDER_ID_ARG) as String }
  private val date: ZonedDateTime? by lazy { arguments?.getSerializable(DATE_ARG) as ZonedDateTime? }
  private val analyticsEvent: OrderMoveConfirmationScreenEvent by lazy {
    OrderMoveConfirmationScreenEvent(AnalyticsEventParameters("order_move_confirmation_screen"))
  }

  override fun onViewReady(view: View) {
    subscribePaymentFilter(viewModel, PaymentFilters.of(NoOpFilter))
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "SBP_BANKS_REQUEST_KEY",
        this,
        BankResultListener(this, 14),
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    analyticsManager.logEvent(analyticsEvent)
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun createStateFlow() = viewModel.screenItems(
      "order_move_confirmation_screen",
      MoveConfirmationContent(viewModel, orderId, date, analyticsEvent, 11),
  )

  companion object {
    const val ORDER_ID_ARG = "ospf_option_id"
    const val DATE_ARG = "ospf_date"

    fun newInstance(optionId: String?, date: ZonedDateTime?) =
      OrderMoveConfirmationFragment().apply { arguments = bundleOf(ORDER_ID_ARG to optionId, DATE_ARG to date) }
  }
}
