package com.valvotra.bnpl.presentation.main.update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.valvotra.bnpl.R
import com.valvotra.bnpl.analytics.AnalyticsEvent
import dagger.hilt.android.AndroidEntryPoint
import events.OtherScreenEvent
import events.UpgradeDeviceScreenEvent
import app.update.LoadingAppDialogFragmentArgs
import app.update.LoadingAppDialogViewModel
import app.startup.MainViewModel
import action.ButtonType
import app.designsystem.ValvotraTheme
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ActionConfig
import common.SessionHolder

@AndroidEntryPoint(DialogFragment::class)
class LoadingAppDialogFragment : Hilt_LoadingAppDialogFragment() {

    private val dialogArgs by navArgs<LoadingAppDialogFragmentArgs>()

    private val mainViewModel by activityViewModels<MainViewModel>()

    private val bnplViewModel by viewModels<LoadingAppDialogViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back press and outside taps cannot close this dialog; it goes away only when dismissed
        // from code.
        isCancelable = false
        // Report which screen the dialog was opened for
        bnplViewModel.run {
            // Any screen id other than the upgrade-device one is tracked as the generic
            // other-screen event.
            val event: AnalyticsEvent = if (args.screenId == UPGRADE_DEVICE_SCREEN) {
                UpgradeDeviceScreenEvent()
            } else OtherScreenEvent()
            analyticsManager.trackEvent(event)
        }
        return ComposeView(requireContext()).apply {
            setContent {
                LoadingDialogContent()
            }
        }
    }

    /**
     * For [onCreateView]: the dialog's content, the server-templated screen of the dialog's screen id in
     * the app theme (the draw path of app/update/LoadingDialogContent.java).
     */
    @Composable
    private fun LoadingDialogContent() {
        ValvotraTheme.ThemeContent {
            SessionHolder.ScreenContent(dialogArgs.screenId, bnplViewModel, mainViewModel, ::onButtonAction)
        }
    }

    /**
     * For LoadingDialogContent: a tapped button does what its action says: its link (or deep link) opens
     * in the app that handles it, and a cancel closes the dialog.
     */
    private fun onButtonAction(action: ActionConfig) {
        (action.getUrl() ?: action.getDeepLinkUrl())?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        if (action.appAction == ButtonType.CANCEL) dismiss()
    }

    /**
     * The dialog takes its look from this style rather than the default dialog theme.
     */
    override fun getTheme(): Int = R.style.AppTheme_Dialog_LoadingApp

    private companion object {
        const val UPGRADE_DEVICE_SCREEN = "upgrade_device_screen"
    }
}
