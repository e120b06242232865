/*
 * Loads banner data for the screen id through the user session. On success it applies UpdateAction
 * and sends PushData; on failure it logs at debug level and sends RetryEffect.
 */
package banner

import app.state2.ActionContext
import app.syrodor.UpdateAction
import timber.log.Timber

class LoadOrderIdCoroutine(
    private val owner: OrderDetailsNavigator,
    private val context: ActionContext<*>,
) {

    suspend fun invokeSuspend() {
        val screenState = context.state as BannersViewModelState
        val result = owner.userSession.loadBanners(screenState.screenId)
        result.onSuccess { id ->
            context.updateState(UpdateAction(context, id, 4))
            context.sendEffect(PushData)
        }
        // A Result is either a success or a failure, so exactly one of the two blocks runs.
        result.exceptionOrNull()?.let { error ->
            Timber.Forest.d(error)
            context.sendEffect(RetryEffect.INSTANCE)
        }
    }
}
