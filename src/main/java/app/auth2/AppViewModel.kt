/*
 * Owns the screen's state store, which is built once per ViewModel on viewModelScope's coroutine
 * context.
 */
package app.auth2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine2.CancelOnCloseScope
import app.state2.Loading
import app.state2.RequestFactory


class AppViewModel(
    appDependencies: AppDependencies
) : ViewModel() {

    /**
     * The store starts in Loading with two null fields and receives RedirectType.DEFAULT as its
     * first action right after creation.
     */
    val store = RequestFactory.create(
        DebugInfoState(Loading.INSTANCE, null, null),
        CancelOnCloseScope(viewModelScope.coroutineContext),
        ScreenRecordingCallback(appDependencies, 0)
    ).apply { dispatchAction(RedirectType.DEFAULT) }
}
