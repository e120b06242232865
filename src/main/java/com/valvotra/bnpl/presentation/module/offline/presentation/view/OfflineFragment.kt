/*
 * Hosts the offline QR payment screen in Compose and ties two anti-fraud SDKs to the fragment
 * lifecycle, feeding what they produce into a QrInstructionViewModel. On creation it registers a
 * token listener with the shared JuicyScore manager. When its feature switch is on, it starts
 * JuicyScore at most once per time window. On a fresh creation only, it starts Dradadex and hands
 * the Dradadex session id to the view model. Pause and resume go to the Dradadex client before the
 * view model gets its partner events, and the listener is unregistered on destroy.
 */
package com.valvotra.bnpl.presentation.module.offline.presentation.view

import analyticsevents.ScreenShownEvent as ScreenOpenedEvent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import actions.TokenDispatcher

import antifraud.CybertonicaWrapper
import antifraud.JuicyScoreManager

import callbacks.JuicyScoreInitCallback

import app.qr.web.QrInstructionViewModel

import com.dradadex.sdk.Dradadex
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

import dagger.hilt.android.AndroidEntryPoint

import features.Feature

import javax.inject.Inject

import juicyscore.DataCenter
import juicyscore.Environment
import juicyscore.JuicyScore
import juicyscore.JuicyScoreSettings

import partners.DradadexTokenReceived
import partners.PartnersEvent
import partners.SendAnalyticEvent


import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class OfflineFragment : Hilt_OfflineFragment(), app.payment4.ScreenMarker {

    @Inject
    lateinit var juicyScoreManager: JuicyScoreManager

    @Inject
    lateinit var dradadexWrapper: CybertonicaWrapper

    /**
     * Scoped to this fragment; the Compose screen and every lifecycle callback send their events
     * through its reduce method.
     */
    internal val viewModel by viewModels<QrInstructionViewModel>()

    /**
     * Kept as a single instance so that the object added to the manager's listeners in onCreate is
     * the same one removed in onDestroy.
     */
    private val juicyScoreListener = TokenDispatcher(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()

        // Timber applies this tag only to the next log call, which is the debug line below.
        Timber.tag("JSMT")
        with(juicyScoreManager) {
            // The session goes to the view model when the SDK gives it, or at once when it gave one already.
            listeners.add(juicyScoreListener)
            sessionId()?.let(juicyScoreListener::handleToken)
            Timber.d("isJuicyEnabled=" + analyticsFeatureSwitches.isEnabled(Feature.JUICYSCORE))
            if (analyticsFeatureSwitches.isEnabled(Feature.JUICYSCORE)) {
                val currentTimeMillis = System.currentTimeMillis()
                // Skip re-initialisation within 605 seconds of the previous one
                if (lastInitCallTimeStamp <= 0 || currentTimeMillis - lastInitCallTimeStamp >= 605000) {
                    // For example, an init at time T blocks further calls until T + 605000 ms. The
                    // stamp is set before init runs, so the window counts from this attempt
                    // whatever the callback later reports.
                    lastInitCallTimeStamp = currentTimeMillis

                    val builder = JuicyScoreSettings(context).apply {
                        environment = Environment.prod
                        dataCenter = DataCenter.saintpetersburg

                        token = "YOUR_JUICYSCORE_TOKEN"
                        isSimpleBDEnabled = true
                        isSimpleMDEnabled = true
                        isGetIpEnabled = true
                        isHardwareScanEnabled = true
                        isAhEnabled = true
                        isImsiEnabled = true
                        // Debug mode follows its own feature switch, separate from the main
                        // JuicyScore switch checked above.
                        enabledForDebug =
                            analyticsFeatureSwitches.isEnabled(Feature.JUICYSCORE_DEBUG)
                        isMlfsEnabled = true
                        isEnabledPerfCounters = true
                        isDnsEnabled = true
                    }
                    // The callback is built from the JuicyScore manager, which is the receiver of
                    // the enclosing with block.
                    JuicyScore.getInstance().init(
                        builder,
                        JuicyScoreInitCallback(this),
                    )
                }
            }
        }

        // Dradadex is started only on a fresh creation, not when the fragment is restored from
        // saved state.
        if (savedInstanceState == null) {
            dradadexWrapper.run {
                if (dradadexFeatureSwitches.isEnabled(Feature.DRADADEX)) {
                    initDradadex(context)
                    // The session id is read right after initDradadex, so it relies on that call
                    // having set up the SDK instance.
                    viewModel.reduce(DradadexTokenReceived(Dradadex.getInstance().sessionId))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                OfflineScreen(
                    onEvent = viewModel::reduce,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Pause and resume failures from the Dradadex client are logged and swallowed so a
     * lifecycle callback never crashes the screen.
     */
    override fun onPause() {
        super.onPause()

        dradadexWrapper.run {
            if (dradadexFeatureSwitches.isEnabled(Feature.DRADADEX)) {
                try {
                    // The client is reached through the CybertonicaWrapper type rather than
                    // through the injected instance.
                    CybertonicaWrapper.client.pause()
                } catch (e: Exception) {
                    Timber.tag("DradadexApp")
                    Timber.e(e, "Cannot pause dradadex")
                }
            }
        }
        // The view model is told about the pause after the Dradadex client is paused.
        viewModel.reduce(PartnersEvent.CancelPending)
    }

    override fun onResume() {
        super.onResume()
        dradadexWrapper.run {
            if (dradadexFeatureSwitches.isEnabled(Feature.DRADADEX)) {
                try {
                    CybertonicaWrapper.client.resume()
                } catch (e: Exception) {
                    Timber.tag("DradadexApp")
                    Timber.e(e, "Cannot resume dradadex")
                }
            }
        }
        // Each resume refreshes the partners and sends a new screen-opened analytics event, so
        // every return to this screen is reported again.
        viewModel.reduce(PartnersEvent.Refresh)
        viewModel.reduce(SendAnalyticEvent(ScreenOpenedEvent(AnalyticsEventParameters("qr_pay_screen"))))
    }

    override fun onDestroy() {
        // Removed before super, so the shared manager stops dispatching tokens to this fragment
        // once it is destroyed.
        juicyScoreManager.listeners.remove(juicyScoreListener)
        super.onDestroy()
    }
}
