/*
 * Shows the order screen with id "order_no_payment_screen" through BaseOrderFragment. Its
 * AnalyticsEvent is registered with the analytics manager and fed by the screen items' onScreen
 * callback.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import analyticsevents.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import flows.DefaultStateFlow
import viewinsets.applyInsets
import windowinsets.WindowInsetsHandler

internal class EarlyRepaymentConfirmationFragment : BaseOrderFragment(0) {

  private val analyticsEvent = AnalyticsEvent()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Registration happens on each view creation, before the base view is built, so the event is
    // in place when onScreen reports the screen.
    analyticsManager.register(analyticsEvent)
    return super.onCreateView(inflater, container, savedInstanceState).also { view ->
      applyInsets(view, WindowInsetsHandler(23))
    }
  }

  override fun getStateFlow() = DefaultStateFlow("", 6)

  override fun createStateFlow() =
    viewModel.screenItems(
      screenId = "order_no_payment_screen",
      onScreen = analyticsEvent::collect,
    )
}
