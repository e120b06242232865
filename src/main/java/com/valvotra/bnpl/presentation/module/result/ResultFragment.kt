/*
 * Shows a result screen built from the ResultConfig in its navigation arguments, either as a
 * dialog or embedded with a toolbar. onViewCreated logs an analytics event chosen by the
 * destination name, then fills the image, header, info text, message and button from the config,
 * and starts an optional timer. The button and the timer both pop the back stack to
 * backFragmentDestinationId and keep that destination on the stack. onResume and onPause tell the
 * timer whether the fragment is in the foreground, and onDestroy cancels it.
 */
package com.valvotra.bnpl.presentation.module.result

import analytics.AnalyticsManager
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvotra.bnpl.R
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import com.valvotra.bnpl.databinding.FragmentResultBinding
import common.BaseDialogFragment
import configs.setButtonConfig
import configs.setTextConfig
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ThemedDialog
import events.AddCardScreenEvent
import events.DateBuyScreenEvent
import events.PaySuccessScreenEvent
import events.ResultScreenEvent
import events.ShiftBuyScreenEvent
import events.SplitBuyScreenEvent
import images.ImageOptions
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import result.AutoCloseTimer
import toolbar.ToolbarState
import views.setImageConfig

@AndroidEntryPoint(BaseDialogFragment::class)
open class ResultFragment : Hilt_ResultFragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Toolbar contents for the embedded case; onViewCreated replaces them once with the configured
     * title and button visibility.
     */
    private val state = MutableStateFlow(ToolbarState(title = ""))

    private val args by navArgs<app.result4.ResultFragmentArgs>()

    // Null when the screen does not close by itself
    private val autoCloseTimerRunnable: AutoCloseTimer? by lazy {
        val cfg = args.resultConfig
        // The timer is built on first access, once args can be read. For example,
        // closeAfterSeconds 3 gives a 3000 ms timer, while 0 or the default -1 gives null.
        if (cfg.closeAfterSeconds > 0) {
            AutoCloseTimer(cfg.closeAfterSeconds * 1000L) {
                findNavController().popBackStack(cfg.backFragmentDestinationId, false)
            }
        } else {
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_result, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ThemedDialog(requireContext(), theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cfg = args.resultConfig
        // When the caller passed no analytics parameters, events are reported under the name
        // "error_screen".
        val sourceParameters = args.analyticsParameters
            ?: AnalyticsEventParameters("error_screen")

        // Any unlisted or null destination name logs the generic ResultScreenEvent.
        analyticsManager.trackEvent(
            when (args.navDestination) {
                "split_buy_screen" -> SplitBuyScreenEvent(sourceParameters)
                "pay_success_screen" -> PaySuccessScreenEvent(sourceParameters)
                "shift_buy_screen" -> ShiftBuyScreenEvent(sourceParameters)
                "date_buy_screen" -> DateBuyScreenEvent(sourceParameters)
                "add_card_screen" -> AddCardScreenEvent(sourceParameters)
                else -> ResultScreenEvent(sourceParameters)
            }
        )

        val binding = FragmentResultBinding.bind(view)

        // A non-zero string resource wins over titleCharSequence; when both are unset, the title
        // is empty.
        val titleText = if (cfg.title != 0) getString(cfg.title) else cfg.titleCharSequence?.toString() ?: ""

        // Without a Dialog the fragment is embedded, so the layout's close button is hidden and
        // the toolbar shows the title instead. Its close button defaults to shown, while
        // isBackButtonVisible is passed through even when null.
        if (dialog == null) {
            binding.btnClose.visibility = View.GONE
            state.update {
                ToolbarState(
                    title = titleText,
                    isBackButtonVisible = cfg.isBackButtonVisible,
                    isCloseButtonVisible = cfg.isCloseButtonVisible ?: true,
                )
            }
        } else {
            binding.btnClose.text = titleText
        }

        // This is the same pop the auto-close timer performs, so the button and the timer lead to
        // the same destination.
        val close: () -> Unit = {
            findNavController().popBackStack(cfg.backFragmentDestinationId, false)
        }


        binding.apply {
            val context = root.context
            // imageConfig is preferred; otherwise an ImageConfig is built from the drawable id,
            // which may be 0.
            brandImage.setImageConfig(
                cfg.imageConfig
                    ?: ImageConfig(
                        drawableResId = cfg.image,
                    ),
                ImageOptions.DEFAULT,
            )
            dimension.isVisible = cfg.infoCharSequence != null
            cfg.infoCharSequence?.let {
                dimension.text = it
            }

            // Header precedence runs headerConfig, then headerText, then the header resource. When
            // none is set, the title view is hidden. headerColor applies only on the two fallback
            // paths.
            if (cfg.headerConfig != null) {
                title.setTextConfig(cfg.headerConfig)
            } else {
                val header = cfg.headerText ?: cfg.header.takeIf { it != 0 }?.let { context.getString(it) }
                title.isVisible = header != null
                header?.let {
                    title.text = it
                    cfg.headerColor?.let { color -> title.setTextColor(context.getColor(color)) }
                }
            }

            if (cfg.messageConfig != null) {
                subtitle.setTextConfig(cfg.messageConfig)
            } else {
                // The message resource is used only when messageConfig is absent, and a null
                // message hides the subtitle.
                val message = cfg.message
                subtitle.isVisible = message != null
                message?.let {
                    subtitle.text = context.getString(it)
                    cfg.messageColor?.let { color -> subtitle.setTextColor(context.getColor(color)) }
                }
            }

            // Without a buttonConfig, the button label comes from buttonText, or is empty when
            // that id is 0.
            button.setButtonConfig(
                cfg.buttonConfig
                    ?: ButtonConfig(
                        text = if (cfg.buttonText != 0) context.getString(cfg.buttonText) else "",
                    ),
            )
            button.setOnClickListener {
                close()
            }
        }

        // The timer starts only after every view is bound; a null timer means the screen stays
        // until the button is pressed.
        autoCloseTimerRunnable?.start()
    }

    override fun onResume() {
        super.onResume()
        val timer = autoCloseTimerRunnable
        timer?.isResumed = true
        // If the timer reports a pending finish, its finishAction runs now, so the back-stack pop
        // happens while the fragment is resumed.
        if (timer != null && timer.isFinishPending) {
            timer.finishAction()
        }
    }

    override fun onPause() {
        super.onPause()
        // onResume later checks isFinishPending on this timer.
        autoCloseTimerRunnable?.isResumed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer when the fragment is destroyed.
        autoCloseTimerRunnable?.cancel()
    }
}
