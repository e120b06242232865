/*
 * Turns each value from a flow the fragment observes into work on that fragment: either SDK setup
 * or an action sent to its view model. The branch is fixed by mode at construction. The value is
 * cast without a check, to NetworkState for modes 0 and 1 and to LoadState otherwise, so a flow of
 * the wrong type ends in a ClassCastException.
 */
package app.offline2

import com.dradadex.sdk.Dradadex
import com.valvotra.bnpl.offline.presentation.view.OfflineFragment
import errors.toUiText
import kotlinx.coroutines.flow.FlowCollector
import loading.LoadState
import loading.Success
import mvi.ConnectionLost
import mvi.ConnectionRestored
import partners.DradadexTokenReceived
import mvi.ErrorOccurred
import mvi.LoadingStarted
import network.NetworkState
import properties.AppProperty

/**
 * Collects the flows observed by [OfflineFragment]; [mode] selects which flow this instance handles:
 * 0 sets up the anti-fraud SDKs once the network is available, 1 reports network changes,
 * any other value reports load states.
 */
class OfflineFragmentCollector(
    private val fragment: OfflineFragment,
    private val mode: Int
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (mode) {
            // Nothing happens while the network is unavailable, and every emission that reports it
            // available repeats the initialize call, the callback registration and the token
            // hand-off below.
            0 -> if ((value as NetworkState).isAvailable()) {
                val juicyScoreManager = fragment.juicyScoreManager
                val context = fragment.requireContext()
                val isDebug = fragment.propertiesProvider.isEnabled(AppProperty.JUICYSCORE_DEBUG)
                juicyScoreManager.initialize { sdk -> sdk.init(context, isDebug) }

                val callback = fragment.juicyScoreCallback
                fragment.juicyScoreManager.addCallback(callback)
                // The callback receives the session id here only if one already exists; when
                // sessionId() returns null, this call is skipped.
                val juicySessionId = fragment.juicyScoreManager.sessionId()
                if (juicySessionId != null) {
                    callback.onSessionId(juicySessionId)
                }

                fragment.dradadexManager.x(fragment.viewModel.state.value.clientId.toString())
                val viewModel = fragment.viewModel
                // The session id is read only after x has run, and it reaches the view model as
                // DradadexTokenReceived; the cast throws ClassCastException if c holds any other
                // type.
                val sessionId = (fragment.dradadexManager.c as Dradadex).sessionId
                viewModel.onAction(DradadexTokenReceived(sessionId))
            }

            1 -> {
                if ((value as NetworkState).isAvailable()) {
                    fragment.viewModel.onAction(ConnectionRestored)
                } else {
                    fragment.viewModel.onAction(ConnectionLost)
                }
            }

            else -> when (val loadState = value as LoadState) {
                is app.state2.Loading -> fragment.viewModel.onAction(LoadingStarted)
                is Success -> fragment.viewModel.onAction(ConnectionRestored)
                is app.state2.Failure -> {
                    // A failed load's error is converted with toUiText and sent as ErrorOccurred,
                    // while a successful load is reported as ConnectionRestored.
                    val viewModel = fragment.viewModel
                    viewModel.onAction(ErrorOccurred(loadState.error.toUiText()))
                }
            }
        }
    }
}
