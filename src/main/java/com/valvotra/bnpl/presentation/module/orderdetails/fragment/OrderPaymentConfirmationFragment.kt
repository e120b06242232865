/*
 * Payment confirmation screen. It reads its arguments lazily, logs a screen event before building
 * the view, and feeds the base item list and state from the view model. Once the view is ready, it
 * observes the SBP banks effect and listens for "SBP_BANKS_REQUEST_KEY" results.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import analytics.PaymentConfirmationScreenEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import effects.ViewModelEffects
import mappers.OptionItemsMapper
import orderdetails.OrderPaymentConfirmationArgs
import sbpbanks.SbpBanksEffect
import results.TouchListener

class OrderPaymentConfirmationFragment : BaseOrderFragment() {

    /**
     * Each lazy value is computed once, on first access, and is not synchronized, so it must be
     * read on the main thread.
     */
    val paymentAccountTypeId: String by lazy(LazyThreadSafetyMode.NONE, OrderPaymentConfirmationArgs(this, 0))

    val position: Int by lazy(LazyThreadSafetyMode.NONE, OrderPaymentConfirmationArgs(this, 1))

    /**
     * Resolved during onCreateView, so the arguments must be set before the view is created.
     */
    val analyticsEvent: PaymentConfirmationScreenEvent by lazy(
        LazyThreadSafetyMode.NONE,
        OrderPaymentConfirmationArgs(this, 2)
    )

    override fun onViewReady(view: View) {
        // Effects are observed only from onViewReady, after every base collector is running.
        ViewModelEffects.observe(this, viewModel, listOf(SbpBanksEffect))
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "SBP_BANKS_REQUEST_KEY",
            this,
            TouchListener(this, 12)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logging first forces analyticsEvent to resolve before the base builds the view.
        analyticsManager.logScreen(analyticsEvent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createStateFlow() = viewModel.screenItems(
        "order_payment_confirmation_screen",
        OptionItemsMapper(28, paymentAccountTypeId, analyticsEvent)
    )

    /**
     * Replaces the base's empty flow, so the STARTED collector receives screenState.
     */
    override fun getStateFlow() = viewModel.screenState

    companion object {
        const val PAYMENT_ID_ARG = "epf_payment_id"
        const val POSITION_ARG = "epf_position"
        const val EVENT_STYLE_ARG = "epf_event_style"

        /**
         * paymentId may be null and is stored as-is under PAYMENT_ID_ARG; eventStyle goes under
         * EVENT_STYLE_ARG.
         */
        fun newInstance(paymentId: String?, eventStyle: String) = OrderPaymentConfirmationFragment().apply {
            arguments = bundleOf(PAYMENT_ID_ARG to paymentId, EVENT_STYLE_ARG to eventStyle)
        }
    }
}
