/*
 * Restructuring option screen: it logs its event when the view is created, then feeds the base
 * item list from "order_restructuring_option_screen" items, built with UpdateScreenItem from
 * optionId, the event and the view model.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import analytics.RestructuringOptionScreenEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import restructuring.UpdateScreenItem
import providers.FragmentValueProvider

class OrderRestructuringOptionFragment : BaseOrderFragment() {

    val optionId: String by lazy(LazyThreadSafetyMode.NONE, FragmentValueProvider(this, 17))

    val analyticsEvent = RestructuringOptionScreenEvent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Uses logEvent, unlike the sibling screens, which call logScreen.
        analyticsManager.logEvent(analyticsEvent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * optionId is first read here, so its lazy provider runs when the base collects the list.
     */
    override fun createStateFlow() = viewModel.screenItems(
        "order_restructuring_option_screen",
        UpdateScreenItem(
            optionId,
            analyticsEvent,
            viewModel,
            1
        )
    )

    companion object
}
