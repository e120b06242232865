/*
 * Runs a web-based Alfa card attach and detach flow on top of AttachCardViewModel. onCreate reads
 * an OptionSpecialAlfa and an order id from the arguments, stores the option on the view model and
 * picks an option interactor by the option's subtype; a missing or unknown option puts the web
 * state into an error instead. onViewCreated exposes this fragment's AlfaWebCallbacks to the page
 * and feeds attach status changes back to it. Results leave as fragment results under
 * ALFA_DIALOG_REQUEST_KEY: an empty bundle on close, and the status plus the option on destroy
 * once an attach or detach was requested.
 */
package com.valvotra.bnpl.presentation.module.cards.alfa

import analytics.AnalyticsManager
import analyticsevents.ActionEvent
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import dagger.hilt.android.AndroidEntryPoint
import errors.LogicException
import interactors.DefaultOptionInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import web.WebViewError
import web.WebViewState

@AndroidEntryPoint(BaseWebFragment::class)
class AlfaFragment :
    Hilt_AlfaFragment(),
    AlfaWebCallbacks {
    @Inject
    lateinit var alfaJsWebEventProcessor: AlfaJsWebEventProcessor

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override val viewModel: AttachCardViewModel by viewModels()

    override fun getWebState() = viewModel.webState.value

    override fun getAnalyticsEvent() = ActionEvent(
        AnalyticsEventParameters("webview_screen"),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle or no matching parcelable, option is null, which the check
        // below turns into an error state.
        val option = arguments?.let {
            BundleCompat.getParcelable(it, "optionSpecial", OptionSpecialAlfa::class.java)
        }
        // orderId may be null; only the discount interactor uses it.
        val orderId = arguments?.getString("orderId", null)
        if (option == null) {
            viewModel.state.update {
                it.copy(
                    WebViewError(
                        LogicException("Cannot do business logic of alfa card flow. Option is null.", null),
                    ),
                )
            }
            // Returning early leaves viewModel.option and optionInteractor unassigned.
            return
        }
        viewModel.option = option
        // Split, shift and date options share DefaultOptionInteractor(20). Discount options get a
        // cancel interactor bound to this order id. Any other OptionSpecialAlfa subtype falls to
        // the error branch.
        viewModel.optionInteractor =
            when (viewModel.option) {
                is OptionSplit, is OptionShift, is OptionDate -> DefaultOptionInteractor(20)
                is OptionDiscount -> AlfaCancelInteractor(viewModel.cardRepository, viewModel.optionRepository, orderId)
                else -> {
                    // The error detail carries the option's string form, so the unrecognised
                    // subtype shows up in the exception.
                    viewModel.state.update {
                        it.copy(
                            WebViewError(
                                LogicException(
                                    "Cannot do business logic of alfa card flow. Option is unknown.",
                                    "option=" + viewModel.option,
                                ),
                            ),
                        )
                    }
                    return
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isAttaching stays null until attachCard or detachCard runs, so a screen closed without
        // either sends no result here. For example, attach then destroy sends the attach status
        // name and the option.
        if (viewModel.isAttaching != null) {
            // The activity's fragment manager is used, so the listener for this key must be
            // registered on that manager.
            requireActivity().supportFragmentManager.setFragmentResult(
                ALFA_DIALOG_REQUEST_KEY,
                bundleOf(
                    RESULT_ATTACH_CARD_STATUS_KEY to viewModel.attachStatus.value.name,
                    RESULT_ALFA_OPTION_SPECIAL_KEY to viewModel.option,
                ),
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Page scripts reach attachCard, detachCard, retry, close and updateState through this
        // binding.
        alfaJsWebEventProcessor.attachJsInterface(webView, this)
        analyticsManager.sendEvent(getAnalyticsEvent())
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, pushing the current attach
            // status to the page again.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.attachStatus.collect {
                    alfaJsWebEventProcessor.onAttachStatusChanged(webView, it)
                }
            }
        }
        val eventsLifecycleOwner = viewLifecycleOwner
        eventsLifecycleOwner.lifecycleScope.launch {
            eventsLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A close event from the view model sends the same empty result as a close from
                // the page.
                viewModel.closeEvents.collect { close() }
            }
        }
    }

    override fun attachCard() {
        // The flag is set before launching, so onDestroy already sees a request even if the
        // coroutine has not finished. viewModelScope keeps the work running past this fragment's
        // view.
        viewModel.isAttaching = true
        viewModel.viewModelScope.launch {
            viewModel.attachCardCoroutine()
        }
    }

    override fun detachCard() {
        // false marks a detach; being non-null, it still triggers the result in onDestroy.
        viewModel.isAttaching = false
        viewModel.viewModelScope.launch {
            viewModel.detachCardCoroutine()
        }
    }

    override fun retry() {
        // Retry goes through the view model's click handler rather than attachCard, so isAttaching
        // is not changed here.
        viewModel.onAttachCardClick()
    }

    override fun close() {
        // Bundle(0) is an empty bundle with no status or option keys, unlike the result sent from
        // onDestroy.
        requireActivity().supportFragmentManager.setFragmentResult(
            ALFA_DIALOG_REQUEST_KEY,
            Bundle(0),
        )
    }

    override fun updateState(block: (WebViewState) -> WebViewState) {
        // update applies block to the current state value and stores the result.
        viewModel.state.update(block)
    }

    override fun onNavigateBack() {
        // Screen parameters are cleared before the base back handling runs.
        analyticsManager.setScreenParameters(AnalyticsEventParameters.EMPTY)
        super.onNavigateBack()
    }

    companion object {
        const val ALFA_DIALOG_REQUEST_KEY = "ALFA_DIALOG_REQUEST_KEY"
        const val RESULT_ATTACH_CARD_STATUS_KEY = "RESULT_ATTACH_CARD_STATUS_KEY"
        const val RESULT_ALFA_OPTION_SPECIAL_KEY = "RESULT_ALFA_OPTION_SPECIAL_KEY"
    }
}
