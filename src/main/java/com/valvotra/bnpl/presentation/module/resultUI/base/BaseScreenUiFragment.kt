/*
 * Base for result screens: a subclass supplies the analytics source, the ResultScreenViewModel and
 * the screen config, and this class wires them to the view. When the view is created it binds the
 * store's flow handler, reports any throwable in the config to Sentry, starts the optional
 * auto-close timer and sends one result-screen analytics event. It then handles effects while the
 * view is started and passes changed button action params to ResultButtonCollector. The timer
 * follows the lifecycle: it is switched off in onPause, switched on in onResume, and cancelled in
 * onDestroy.
 */
package com.valvotra.bnpl.presentation.module.resultUI.base

import action.ButtonType
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import events.createResultScreenEvent
import app.navigation.actions.BaseHiltFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.navigation.actions.ButtonActionParams
import app.navigation.actions.ScreenUiState
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import logging.addToSentry
import app.resultscreen.FinishTimer
import app.resultscreen.ResultScreenViewModel
import app.ui.flow.bindFlowHandler
import sources.AnalyticsSource
import timber.log.Timber

abstract class BaseScreenUiFragment : BaseHiltFragment() {

    /**
     * Created on first access, so a screen whose config has no auto-close (closeAfterSeconds below
     * zero) never builds a timer and every lifecycle hook below gets null.
     */
    private val timerLazy = lazy { getScreenConfig().closeAfterSeconds.takeIf { it >= 0 }?.let { FinishTimer(it * 1000L) { eventStore.closeScreen() } } }

    override fun onDestroy() {
        super.onDestroy()
        // Reading value here builds the timer if nothing used it before. For closeAfterSeconds 5,
        // FinishTimer gets 5000 and a callback that closes the screen.
        timerLazy.value?.cancel()
    }

    abstract val analyticsSource: AnalyticsSource

    abstract val eventStore: ResultScreenViewModel

    abstract fun getScreenConfig(): ResultScreenUIConfig

    override fun onPause() {
        super.onPause()
        // Paired with onResume, which turns active back on after first running the callback if
        // finished was set in the meantime.
        timerLazy.value?.active = false
    }

    override fun onResume() {
        super.onResume()
        timerLazy.value?.apply {
            // the timer may have finished while the screen was paused
            if (finished) {
                callback.invoke()
            }
            active = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindFlowHandler(eventStore)

        // The throwable and its extra info come from the config, so a subclass controls what gets
        // reported.
        getScreenConfig().throwable?.let {
            val additionalInfo = getScreenConfig().throwableAdditionalInfo
            Timber.addToSentry(it, mapOf("additionalInfo" to additionalInfo))
        }

        // Runs on every view creation, so a recreated view calls start again on the same lazily
        // built timer.
        timerLazy.value?.start()

        // Sent once per onViewCreated, so a view recreated from the back stack sends the event
        // again.
        val event: AnalyticsEvent = createResultScreenEvent(analyticsSource, getScreenConfig().analyticsParams)
        eventStore.events.onEvent(event)

        val effects = eventStore.effects.filterNotNull()
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns,
            // so effects are not handled while the view is stopped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effects.collect {
                    it.handle(this@BaseScreenUiFragment)
                }
            }
        }
        // The button the store keeps as clicked (ButtonAction) becomes the click's action, once a click.
        lifecycleOwner.lifecycleScope.launch {
            // The casts require the store to emit ScreenUiState. Because of distinctUntilChanged,
            // equal params in a row reach the collector once. This job is not tied to STARTED, so
            // it runs until the view's scope ends.
            eventStore.store.map { (it as ScreenUiState).buttonActionParams as ButtonActionParams? }.distinctUntilChanged()
                .collect(ResultButtonCollector(this@BaseScreenUiFragment))
        }
    }

    /**
     * Parcelable button description. Both appAction and url default to null, so text alone is
     * enough.
     */
    @Parcelize
    data class ResultButtonParams(
        val text: String,
        val appAction: ButtonType? = null,
        val url: String? = null,
    ) : Parcelable

    companion object
}
