/*
 * Restructuring option confirmation screen. It logs a screen event on view creation and builds its
 * items with ConfirmationItemsMapper from the view model, optionId and that event. Once the view
 * is ready, it observes the SBP banks effect and listens for "SBP_BANKS_REQUEST_KEY" results.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import analytics.RestructuringConfirmationScreenEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import effects.ViewModelEffects
import eventfactories.AnalyticsEventFactory
import sbpbanks.SbpBanksEffect
import providers.FragmentValueProvider
import restructuring.ConfirmationItemsMapper
import results.TouchListener

class OrderRestructuringOptionConfirmationFragment : BaseOrderFragment() {

    val optionId: String by lazy(LazyThreadSafetyMode.NONE, FragmentValueProvider(this, 16))

    /**
     * Created lazily by the factory on first access, which happens during onCreateView.
     */
    val analyticsEvent: RestructuringConfirmationScreenEvent by lazy(
        LazyThreadSafetyMode.NONE,
        AnalyticsEventFactory(21)
    )

    override fun onViewReady(view: View) {
        // Same SBP banks wiring as the payment confirmation screen, with its own TouchListener
        // index.
        ViewModelEffects.observe(this, viewModel, listOf(SbpBanksEffect))
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "SBP_BANKS_REQUEST_KEY",
            this,
            TouchListener(this, 13)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        analyticsManager.logScreen(analyticsEvent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The view model is passed both as the item source and into the mapper.
     */
    override fun createStateFlow() = viewModel.screenItems(
        "order_restructuring_option_confirmation_screen",
        ConfirmationItemsMapper(
            viewModel,
            optionId,
            analyticsEvent,
            19
        )
    )

    companion object
}
