/*
 * Payment options screen: it reads its option id, position and analytics event lazily, logs the
 * event on view creation, and feeds the base item list from "order_payment_screen" items mapped
 * with the id and event.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import analytics.PaymentOptionsScreenEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.orderdetails.PaymentOrderSummary
import app.payment2.ScreenLambda

class PaymentOptionsFragment : BaseOrderFragment() {

    /**
     * Each value is resolved once, on first access, without synchronization.
     */
    val paymentOptionId: String by lazy(LazyThreadSafetyMode.NONE, PaymentOrderSummary(this, 0))

    val position: Int by lazy(LazyThreadSafetyMode.NONE, PaymentOrderSummary(this, 1))

    val analyticsEvent: PaymentOptionsScreenEvent by lazy(LazyThreadSafetyMode.NONE, PaymentOrderSummary(this, 2))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Forces analyticsEvent to resolve before the base builds the view.
        analyticsManager.logScreen(analyticsEvent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Only collected in stub mode, which holds because this screen does not override
     * createContentView.
     */
    override fun createStateFlow() = viewModel.screenItems(
        "order_payment_screen",
        ScreenLambda(0, paymentOptionId, analyticsEvent)
    )

    companion object
}
