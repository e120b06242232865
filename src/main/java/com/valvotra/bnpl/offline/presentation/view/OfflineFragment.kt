/*
 * Shows the offline Compose screens inside the app theme and ties injected managers to the
 * fragment lifecycle. Injection through the session view model happens before base creation, after
 * which three coroutines start in the lifecycle scope. Resume and pause toggle the dradadex core
 * and push actions to the QR instruction view model, with an analytics event on each resume.
 */
package com.valvotra.bnpl.offline.presentation.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import actions.TokenDispatcher
import navigation.ComposeFragment
import cards.CardsRepository
import config.ConfigRepository
import events.AuthTokenCompanion
import partners.PartnersEvent
import partners.SendAnalyticEvent
import app.qr.web.QrInstructionViewModel
import io.sentry.internal.debugmeta.CybertonicaManager
import javax.inject.Inject
import juicyscore.JuicyScoreManager
import kotlinx.coroutines.launch
import navigation.findParentNavigationFragment
import navigator.ScreenNavigator
import app.offline2.ConnectAuthCoroutine
import app.offline2.LaunchAuthOnStartedCoroutine
import app.offline2.LaunchCardsOnStartedCoroutine
import app.offline2.OfflineScreens
import app.analytics.screens.QrPayEvent
import security.SecurityChecker
import ui.viewmodel.SessionViewModel
import app.designsystem.ValvotraTheme

class OfflineFragment : ComposeFragment(), ScreenNavigator {
    @Inject
    lateinit var juicyScoreManager: JuicyScoreManager

    @Inject
    lateinit var dradadexManager: CybertonicaManager

    @Inject
    lateinit var securityChecker: SecurityChecker

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var preferencesStore: CardsRepository

    /**
     * Fragment-scoped and created lazily; within this class it is first read in onResume.
     */
    private val viewModel: QrInstructionViewModel by viewModels { viewModelFactory }

    /**
     * Holds a reference to this fragment, so it must leave the manager's listener list when the
     * fragment is destroyed.
     */
    private val juicyScoreListener = TokenDispatcher(this, 1)

    @Composable
    override fun content() {
        ValvotraTheme { OfflineScreens() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (findParentNavigationFragment(this) ?: requireActivity()).let { owner -> ViewModelProvider(owner) }[SessionViewModel::class].repository.inject(this)
        super.onCreate(savedInstanceState)
        // Each coroutine is cancelled with lifecycleScope when the fragment is destroyed.
        lifecycleScope.launch(block = ConnectAuthCoroutine(this, null))
        lifecycleScope.launch(block = LaunchAuthOnStartedCoroutine(this, null))
        lifecycleScope.launch(block = LaunchCardsOnStartedCoroutine(this, null))
    }

    override fun onDestroy() {
        juicyScoreManager.juicyListeners.remove(juicyScoreListener)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        dradadexManager.core.pause()
        viewModel.onAction(AuthTokenCompanion)
    }

    override fun onResume() {
        super.onResume()
        dradadexManager.core.resume()
        viewModel.onAction(PartnersEvent)
        // Fires on every resume, so returning to the screen logs the event again.
        viewModel.onAction(SendAnalyticEvent(QrPayEvent(AnalyticsEventParameters("qr_pay_screen"))))
    }
}
