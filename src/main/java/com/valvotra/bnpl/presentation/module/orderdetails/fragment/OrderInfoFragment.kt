/*
 * Compose-based order-info screen. Because createContentView returns a ComposeView, the base class
 * marks Compose mode and does not collect the item list. getStateFlow supplies the view model's
 * screenState to the base state collector. setupResultListeners registers the dialog and card
 * result listeners, collects the base source, and hooks checkout results. onViewReady adds an
 * events collector.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import fragmentext.applyFragmentDefaults
import fragmentext.setupErrorDialogResultListener
import kotlinx.coroutines.launch
import mappers.OrderAction
import navigationutils.setupCheckoutResultListener
import orderdetails.OrderInfoActions
import app.orderdetails.OrderInfoCloseHandler
import app.orderdetails.RepeatOnLifecycleEventsSuspend
import app.orderdetails.OrderInfoCollector
import app.orderdetails.OrderInfoResultListener
import uistate.ScreenConfig

class OrderInfoFragment : BaseOrderFragment() {

    val screenConfig = ScreenConfig(ScreenConfig(0), 24)

    override fun createContentView(): ComposeView {
        // Applied before the ComposeView is built.
        applyFragmentDefaults(this)
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, matching
            // the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The view model is passed as a lambda, so it is read when the content asks for it.
            setContent { OrderInfoScreenContainer(screenConfig) { viewModel } }
        }
    }

    /**
     * Required by the base class, but in Compose mode it is not collected.
     */
    override fun createStateFlow() = viewModel.screenItems(
        "full_order_info_screen",
        OrderAction(viewModel, 22)
    )

    override fun getStateFlow() = viewModel.screenState

    override fun setupResultListeners() {
        // The same key is registered both here on the activity's manager and on the host fragment
        // below.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "SELECT_CARD_REQUEST_KEY",
            this,
            OrderInfoResultListener(this, 0)
        )
        // Prefers the grandparent and falls back to the parent; with no parent the result is null
        // and no listener is set.
        val hostFragment =
            parentFragment?.parentFragment ?: parentFragment
        hostFragment?.setFragmentResultListener(
            "SELECT_CARD_REQUEST_KEY",
            OrderInfoActions(this, 0)
        )
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "LoyaltyPromoOnClose",
            this,
            OrderInfoResultListener(this, 1)
        )
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "ALFA_CARD_ATTACHED_SUCCESSFULLY_DIALOG_KEY",
            this,
            OrderInfoResultListener(this, 2)
        )
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "ALFA_DIALOG_REQUEST_KEY",
            this,
            OrderInfoResultListener(this, 3)
        )
        // Collects the base class's source while the view is started.
        val flowOwner = viewLifecycleOwner
        flowOwner.lifecycleScope.launch(
            block = OrderInfoCollector(flowOwner, Lifecycle.State.STARTED, source, this)
        )

        // Bound to the view lifecycle, so it is released when the view is destroyed.
        findNavController()
            .setupCheckoutResultListener(
                viewLifecycleOwner,
                viewModel,
                OrderInfoCloseHandler(this, 0)
            )

        setupErrorDialogResultListener(viewModel)

        // The Fragment extension registers on parentFragmentManager, with this fragment as
        // lifecycle owner.
        setFragmentResultListener(
            "requestResultIntroDialogKey",
            OrderInfoActions(this, 3)
        )
    }

    override fun onViewReady(view: View) {
        // Runs in the view's scope and delivers events only while the fragment is resumed.
        viewLifecycleOwner.lifecycleScope.launch(
            block = RepeatOnLifecycleEventsSuspend(this, Lifecycle.State.RESUMED, viewModel.events, this)
        )
    }

    companion object
}
