/*
 * Date-picker screen: it logs its screen event when the view is created, then feeds the base item
 * list from the view model's "order_date_datepicker_screen" items, mapped with optionId and the
 * same event.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import analytics.OrderDateScreenEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import mappers.OptionItemsMapper
import providers.FragmentValueProvider

class OrderDateFragment : BaseOrderFragment() {

    /**
     * Resolved on first access, which happens in createStateFlow after the fragment is attached.
     */
    val optionId: String by lazy(LazyThreadSafetyMode.NONE, FragmentValueProvider(this, 15))

    val analyticsEvent = OrderDateScreenEvent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logged on every view creation, including when the view is recreated.
        analyticsManager.logScreen(analyticsEvent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createStateFlow() = viewModel.screenItems(
        "order_date_datepicker_screen",
        OptionItemsMapper(29, optionId, analyticsEvent)
    )

    companion object
}
