/*
 * Everything is set up in the constructor. The initial state has its config in Loading and an
 * empty code. The store runs on viewModelScope, and LoadScreenConfig is registered and dispatched
 * immediately, so the config starts loading before any UI collects screenStore.
 */
package app.login.sms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.SmsInputDependencies
import app.resultscreen.StepRunner
import app.state2.ActionRegistry
import app.state2.Loading
import app.state2.Store
import app.state2.SuspendFunctionHolder
import androidx.compose.ui.text.input.TextFieldValue

internal class SmsInputViewModel(
    smsInputDependencies: SmsInputDependencies,
) : ViewModel() {

    val screenStore: StepRunner

    val isLoginEnabled: Boolean

    init {
        val initialState = LoginSmsInputViewModelState(
            screenId = "authorization_sms_screen",
            screenConfig = Loading.INSTANCE,
            screensConfigJob = null,
            smsCode = TextFieldValue(""),
        )
        val scope = viewModelScope
        val actionRegistry = ActionRegistry()
        val loadHandler = LoadScreenConfigHandler(smsInputDependencies, null)
        actionRegistry.register(LoadScreenConfig::class, SuspendFunctionHolder(loadHandler))
        // toMap makes a new map, so a handler registered after this line would not reach the
        // store.
        val handlers = actionRegistry.handlers.toMap()

        val store = Store(scope, initialState, handlers)
        store.dispatchAction(LoadScreenConfig)
        screenStore = StepRunner(store, 1)
        isLoginEnabled = smsInputDependencies.isLoginEnabled
    }
}
