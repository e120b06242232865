/*
 * Lists move options for an order. Each view creation logs the screen event, and the screen items
 * come from OptionScreenContent, built with the optional option id and that same event.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.events.OrderMoveScreenEvent
import app.orderoptions.OptionScreenContent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

internal class OrderMoveFragment : BaseOrderFragment(0) {

  /**
   * Null when the screen lists the order's shifts (the order item and the "move" link name no option).
   */
  private val orderId: String? by lazy { arguments?.getString(ORDER_ID_ARG) }
  /**
   * Built with the fragment rather than lazily, so the instance logged in onCreateView is the one
   * later handed to OptionScreenContent.
   */
  private val eventAnalytics: OrderMoveScreenEvent = OrderMoveScreenEvent(AnalyticsEventParameters("order_move_screen"))

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    analyticsManager.logEvent(eventAnalytics)
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun createStateFlow() =
    viewModel.screenItems("order_move_screen", OptionScreenContent(orderId, eventAnalytics, viewModel, 2))

  companion object {
    const val ORDER_ID_ARG = "osif_option_id"
  }
}
