/*
 * Shows the confirmation step for a universal order option whose id is read from the arguments
 * under ORDER_ID_ARG. When the view is ready it subscribes the view model to a no-op payment
 * filter and registers a listener on the activity's fragment manager for results under
 * "SBP_BANKS_REQUEST_KEY", tied to this fragment's lifecycle. The screen event is logged on each
 * view creation and also passed to UniversalConfirmationContent to build the items.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.events.UniversalOptionConfirmationScreenEvent
import app.options.UniversalConfirmationContent
import app.orderoptions.NoOpFilter
import app.payment.subscribePaymentFilter
import app.results.BankResultListener
import app.support.PaymentFilters
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

internal class OrderUniversalOptionConfirmationFragment : BaseOrderFragment(0) {

  /**
   * A missing argument makes this cast throw on first access.
   */
  private val orderId: String by lazy { arguments?.getString(ORDER_ID_ARG) as String }
  private val analyticsEvent: UniversalOptionConfirmationScreenEvent by lazy {
    UniversalOptionConfirmationScreenEvent(AnalyticsEventParameters("order_universal_option_confirmation_screen"))
  }

  override fun onViewReady(view: View) {
    subscribePaymentFilter(viewModel, PaymentFilters.of(NoOpFilter))
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "SBP_BANKS_REQUEST_KEY",
        this,
        BankResultListener(this, 15),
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
      "order_universal_option_confirmation_screen",
      UniversalConfirmationContent(viewModel, orderId, analyticsEvent, 20),
  )

  companion object {
    const val ORDER_ID_ARG = "ospltf_option_id"
  }
}
