/*
 * Hilt view model for the loading dialog. It builds a Store seeded with a screen id and a Loading
 * config, and registers a single handler that runs ScreenConfigLoader. It dispatches that
 * handler's action once during construction, then exposes the store through stateHolder. The
 * store's scope is built from viewModelScope's context.
 */
package app.update

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine2.CancelOnCloseScope
import app.handlers.actionBucket
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import analytics.AnalyticsManager
import app.deeplink.DeeplinkParser
import app.deeplink.PushPayloadHolder
import app.di.ActionCallback
import app.state2.Loading
import app.state2.Store
import app.ui.State

@HiltViewModel
class LoadingAppDialogViewModel @Inject constructor(
    callback: ActionCallback,
    state: State,
    savedStateHandle: SavedStateHandle,
    val deeplinkParser: DeeplinkParser,
    val deeplinkHolder: PushPayloadHolder,
    @ApplicationContext appContext: Context,
    val analyticsManager: AnalyticsManager,
) : ViewModel() {

    /**
     * Read from the injected handle; the store's initial screen id instead comes from
     * callback.savedStateHandle.
     */
    val args = LoadingAppDialogFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val stateHolder: AuthInfoCompanion

    init {
        // The only handler is keyed on NoOpCallback, so dispatching NoOpCallback.INSTANCE below is
        // what runs the config loader.
        val store = Store.create(
            CancelOnCloseScope(viewModelScope.coroutineContext),
            LoadingAppDialogViewModelState(
                screenId = LoadingAppDialogFragmentArgs.fromSavedStateHandle(callback.savedStateHandle).screenId,
                screenConfig = Loading.INSTANCE,
                screensConfigJob = null
            ),
            listOf(actionBucket<LoadingAppDialogViewModelState, NoOpCallback>(NoOpCallback::class) { ScreenConfigLoader(callback, this).run() })
        )
        // Start loading the screen config right away.
        store.dispatchAction(NoOpCallback.INSTANCE)
        // The variant 0 is passed through as given.
        stateHolder = AuthInfoCompanion(store, this, state, 0)
    }
}
