/*
 * Lists the universal options of an order. The screen event is logged on every view creation and
 * is passed, with the optional option id, to OptionScreenContent, which builds the items the view
 * model exposes under "order_universal_option_screen".
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.events.UniversalOptionScreenEvent
import app.orderoptions.OptionScreenContent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

internal class OrderUniversalOptionFragment : BaseOrderFragment(0) {

  /**
   * Null when the screen lists the order's split variants (the order item and the "reduce" link name no option).
   */
  private val orderId: String? by lazy { arguments?.getString(ORDER_ID_ARG) }
  /**
   * Created eagerly with the fragment, so logging and the screen content share one event object.
   */
  private val eventAnalytics: UniversalOptionScreenEvent =
    UniversalOptionScreenEvent(AnalyticsEventParameters("order_universal_option_screen"))

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    analyticsManager.logEvent(eventAnalytics)
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun createStateFlow() =
    viewModel.screenItems("order_universal_option_screen", OptionScreenContent(orderId, eventAnalytics, viewModel, 0))

  companion object {
    const val ORDER_ID_ARG = "ospltvf_option_id"
  }
}
