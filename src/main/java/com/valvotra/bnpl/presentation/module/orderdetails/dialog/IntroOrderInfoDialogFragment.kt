/*
 * Shows a four-page intro dialog for the order screen, in which most pages point an arrow at one
 * navigation button. onViewCreated builds the page list, wires the close, header, ok and keep
 * clicks, and sets up the three navigation buttons from ButtonConfig values in the fragment
 * arguments. All movement goes through the currentPage index and showPage. showPage binds the
 * stored AppState through bindPageState and logs a screen-shown event. Once the index runs past
 * the last page, it instead posts a fragment result under REQUEST_RESULT_INTRO_DIALOG_KEY.
 * onCreateView must set binding before onViewCreated reads it.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.dialog

import analytics.AnalyticsManager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

import compat.getParcelableCompat

import app.text2.ContextTextProvider

import dagger.hilt.android.AndroidEntryPoint

import databinding.DialogIntroOrderSchemeBinding

import analyticsevents.ScreenShownEvent

import navbutton.NavigationButtonItem

import javax.inject.Inject

import java.util.ArrayList

/**
 * Hilt injects analyticsManager and configConverter before the view callbacks, so both are ready
 * in onViewCreated.
 */
@AndroidEntryPoint(DialogFragment::class)
class IntroOrderInfoDialogFragment : Hilt_IntroOrderInfoDialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws, because it is lateinit.
     */
    private lateinit var binding: DialogIntroOrderSchemeBinding

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var configConverter: ContextTextProvider

    /**
     * One AppState per page, indexes 0 to 3, rebuilt on each onViewCreated.
     */
    private val pageStates = ArrayList<AppState>()
    /**
     * Ranges from 0 to pageStates.size, where the value size means the intro is finished; it lives
     * on the fragment, not in the view.
     */
    private var currentPage = 0

    /**
     * Visibility and enabled flag for one button; the default is a visible, enabled button.
     */
    private data class ButtonState(
        val enabled: Boolean = true,
        val visibility: Int = View.VISIBLE,
    )

    /**
     * keep defaults to empty, so pages without a keep button clear its text instead of leaving the
     * previous page's text.
     */
    private data class TextState(
        val title: String,
        val body: String,
        val ok: String,
        val keep: String = "",
    )

    /**
     * Full state of one page. The arrows default to INVISIBLE, so each page names only the arrow
     * it shows, and bindPageState writes every field so nothing carries over from the previous
     * page.
     */
    private data class AppState(
        val titleVisibility: Int = View.VISIBLE,
        val shiftArrowVisibility: Int = View.INVISIBLE,
        val redeemArrowVisibility: Int = View.INVISIBLE,
        val splitArrowVisibility: Int = View.INVISIBLE,
        val splitButton: ButtonState = ButtonState(),
        val redeemButton: ButtonState = ButtonState(),
        val shiftButton: ButtonState = ButtonState(),
        val okButton: ButtonState = ButtonState(),
        val keepButton: ButtonState = ButtonState(),
        val texts: TextState,
        val analyticsEventStyle: String = "",
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Clearing first stops a recreated view from appending a second set of four pages.
         */
        pageStates.clear()
        /**
         * copy then adds a 1-based analytics style, so index 0 gives "order_onbording_screen_1"
         * and index 3 gives "order_onbording_screen_4".
         */
        pageStates.addAll(
            (0..3).map { index ->
                when (index) {
                    // Opening page: empty title, ok and keep both shown, and all three navigation
                    // buttons hidden.
                    0 -> AppState(
                        titleVisibility = View.VISIBLE,
                        splitButton = ButtonState(false, View.INVISIBLE),
                        redeemButton = ButtonState(false, View.INVISIBLE),
                        shiftButton = ButtonState(false, View.INVISIBLE),
                        okButton = ButtonState(true, View.VISIBLE),
                        keepButton = ButtonState(true, View.VISIBLE),
                        texts = TextState(
                            title = "",
                            body = getString(2132017503),
                            ok = getString(2132017511),
                            keep = getString(2132017510),
                        ),
                    )

                    // Shows the redeem arrow and leaves the redeem button visible and enabled.
                    1 -> AppState(
                        redeemArrowVisibility = View.VISIBLE,
                        splitButton = ButtonState(false, View.INVISIBLE),
                        redeemButton = ButtonState(),
                        shiftButton = ButtonState(false, View.INVISIBLE),
                        okButton = ButtonState(),
                        keepButton = ButtonState(false, View.INVISIBLE),
                        texts = TextState(
                            title = getString(2132017507),
                            body = getString(2132017504),
                            ok = getString(2132017512),
                        ),
                    )

                    // This page and the last one show their button visible but disabled, so it is
                    // pointed at but cannot be tapped.
                    2 -> AppState(
                        shiftArrowVisibility = View.VISIBLE,
                        splitButton = ButtonState(false, View.INVISIBLE),
                        redeemButton = ButtonState(false, View.INVISIBLE),
                        shiftButton = ButtonState(false, View.VISIBLE),
                        okButton = ButtonState(true, View.VISIBLE),
                        keepButton = ButtonState(false, View.INVISIBLE),
                        texts = TextState(
                            title = getString(2132017508),
                            body = getString(2132017505),
                            ok = getString(2132017513),
                        ),
                    )

                    else -> AppState(
                        splitArrowVisibility = View.VISIBLE,
                        splitButton = ButtonState(false, View.VISIBLE),
                        redeemButton = ButtonState(false, View.INVISIBLE),
                        shiftButton = ButtonState(false, View.INVISIBLE),
                        okButton = ButtonState(true, View.VISIBLE),
                        keepButton = ButtonState(false, View.INVISIBLE),
                        texts = TextState(
                            title = getString(2132017509),
                            body = getString(2132017506),
                            ok = getString(2132017514),
                        ),
                    )
                }.copy(analyticsEventStyle = "order_onbording_screen_${index + 1}")
            },
        )

        /**
         * Runs showPage again after layout, on top of the direct call at the end of this method.
         */
        view.post {
            showPage(currentPage)
        }

        binding.close.setOnClickListener {
            // Close goes back one page and dismisses only on page 0; from the finished state
            // (currentPage == size) it returns to the last page.
            if (currentPage > 0) {
                currentPage -= 1
                showPage(currentPage)
            } else {
                dismiss()
            }
        }

        with(binding.header) {
            // Hides the header's container and icon; a tap on the header root rebinds and logs the
            // current page again.
            container.visibility = View.INVISIBLE
            icon.visibility = View.INVISIBLE
            root.setOnClickListener {
                showPage(currentPage)
            }
        }

        with(binding.navigation) {
            root.setBackgroundResource(android.R.color.transparent)
            arrowImage.isVisible = false

            // Each button gets a fixed icon resource and a model built from its own argument;
            // requireArguments throws if the dialog has no arguments.
            redeemButton.setNavigationButton(
                NavigationButtonItem(
                    2131231188,
                    configConverter.createDefaultButton(
                        requireArguments().getParcelableCompat<ButtonConfig>(KEY_REDEEM_BUTTON),
                    ),
                ),
            )

            shiftButton.setNavigationButton(
                NavigationButtonItem(
                    2131231195,
                    configConverter.createDefaultButton(
                        requireArguments().getParcelableCompat<ButtonConfig>(KEY_SHIFT_BUTTON),
                    ),
                ),
            )

            splitButton.setNavigationButton(
                NavigationButtonItem(
                    2131231201,
                    configConverter.createDefaultButton(
                        requireArguments().getParcelableCompat<ButtonConfig>(KEY_SPLIT_BUTTON),
                    ),
                ),
            )
        }

        with(binding.content) {
            scroll.isVisible = true

            okButton.setOnClickListener {
                // lastIndex + 1 equals size, so ok can step one past the last page (3 to 4), where
                // showPage posts the finish result; at 4 further taps do nothing.
                if (currentPage < pageStates.lastIndex + 1) {
                    currentPage += 1
                    showPage(currentPage)
                }
            }

            // keep closes the dialog without posting the fragment result.
            keepButton.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Binds synchronously so the first frame already shows page 0's content.
         */
        val initialState = pageStates[currentPage]
        bindPageState(initialState)
        showPage(currentPage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogIntroOrderSchemeBinding.inflate(inflater)
        return binding.root
    }

    private fun showPage(index: Int) {
        // With four pages, only index 4 or higher reaches this branch; no page is bound there.
        if (index > pageStates.size - 1) {
            // Past the last page: report to the parent that the intro is finished
            parentFragmentManager.setFragmentResult(REQUEST_RESULT_INTRO_DIALOG_KEY, Bundle(0))
        } else {
            val state = pageStates[index]
            bindPageState(state)

            // Logs each time a page is shown, including after going back or tapping the header.
            analyticsManager.trackEvent(
                ScreenShownEvent(
                    AnalyticsEventParameters(state.analyticsEventStyle),
                )
            )
        }
    }

    private fun bindPageState(state: AppState) {
        with(binding) {
            content.title.visibility = state.titleVisibility
            // Scrolls to the top so each new page's body starts at its beginning.
            content.scroll.fullScroll(View.FOCUS_UP)

            with(navigation) {
                // No page shows the top second arrow or either right arrow; only three arrows
                // follow the state.
                topArrows.second.visibility = View.INVISIBLE
                topArrows.first.visibility = state.shiftArrowVisibility

                leftArrows.second.visibility = state.redeemArrowVisibility
                leftArrows.first.visibility = state.splitArrowVisibility

                rightArrows.second.visibility = View.INVISIBLE
                rightArrows.first.visibility = View.INVISIBLE
            }

            with(content) {
                title.text = state.texts.title
                body.text = state.texts.body

                okButton.text = state.texts.ok
                // Pages without keep text set an empty string here.
                keepButton.text = state.texts.keep

                okButton.visibility = state.okButton.visibility
                keepButton.visibility = state.keepButton.visibility
            }

            with(navigation) {
                redeemButton.visibility = state.redeemButton.visibility
                // Visibility and enabled are set separately, which makes the visible but disabled
                // case on pages 2 and 3 possible.
                redeemButton.isEnabled = state.redeemButton.enabled

                shiftButton.visibility = state.shiftButton.visibility
                shiftButton.isEnabled = state.shiftButton.enabled

                splitButton.visibility = state.splitButton.visibility
                splitButton.isEnabled = state.splitButton.enabled
            }
        }
    }

    /**
     * Applies a fixed style resource to the dialog.
     */
    override fun getTheme(): Int = 2132082709

    companion object {
        /**
         * The parent listens under this key; the result Bundle carries no entries.
         */
        const val REQUEST_RESULT_INTRO_DIALOG_KEY = "requestResultIntroDialogKey"
        /**
         * Callers must store a ButtonConfig under each of these three keys in the arguments.
         */
        private const val KEY_REDEEM_BUTTON = "key_redeem_button"
        private const val KEY_SHIFT_BUTTON = "key_shift_button"
        private const val KEY_SPLIT_BUTTON = "key_split_button"
    }
}
