package app.update

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import app.deeplink.DeeplinkParser
import app.deeplink.PushPayloadHolder
import app.di.ActionCallback
import app.startup.StepIndexCollector
import app.state2.ActionRegistry
import app.state2.Loading
import app.state2.Store
import app.state2.SuspendFunctionHolder
import app.ui.State

class LoadingAppDialogViewModel(
    callback: ActionCallback,
    state: State,
    savedStateHandle: SavedStateHandle,
    val deeplinkParser: DeeplinkParser,
    val deeplinkHolder: PushPayloadHolder,
    appContext: Context,
    val analyticsManager: AnalyticsManager,
) : ViewModel() {

    /**
     * Parsed from this view model's own handle; the store's initial screen id comes from the
     * callback's handle instead.
     */
    val args = LoadingAppDialogFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val stateHolder: AuthInfoCompanion

    init {
        // The store starts with the config marked Loading and no job; only NoOpCallback is
        // registered, running ScreenConfigLoader.
        val store = Store(
            viewModelScope,
            LoadingAppDialogViewModelState(
                screenId = LoadingAppDialogFragmentArgs.fromSavedStateHandle(callback.savedStateHandle).screenId,
                screenConfig = Loading,
                screensConfigJob = null
            ),
            ActionRegistry()
                .register(
                    NoOpCallback::class,
                    SuspendFunctionHolder { context -> ScreenConfigLoader(callback, context).run() }
                )
                .toMap()
        )
        // Start loading the screen config right away.
        store.dispatchAction(NoOpCallback)
        // The values 7 and 0 are passed through as given.
        stateHolder = AuthInfoCompanion(StepIndexCollector(store, 7), this, state, 0)
    }
}
