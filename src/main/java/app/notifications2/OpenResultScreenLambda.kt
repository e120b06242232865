/*
 * A suspend block that ignores its scope, reads the current action as a ShowErrorScreenAction (any
 * other action throws ClassCastException) and opens the result screen for its failure through the
 * dependencies' resultFlow.
 */
package app.notifications2

import app.result3.ErrorInfo
import resultscreen.navigateToResult
import app.state2.ActionContext
import kotlinx.coroutines.CoroutineScope

class OpenResultScreenLambda(
    private val dependencies: NotificationsDependencies,
    private val stateHolder: ActionContext<NotificationsViewModelState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val action = this.stateHolder.action as ShowErrorScreenAction
        val errorInfo = ErrorInfo(null, action.failure, null)
        this.dependencies.resultFlow.navigateToResult(
            errorInfo,
            action.onCloseCallbackParams
        )
    }
}
