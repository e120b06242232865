/*
 * Loads the notification list for the screen and folds it into the state through SharePagingState.
 */
package app.notifications2

import androidx.paging.PagingData
import app.loyalty.NotificationEntity
import app.state2.ActionContext
import kotlinx.coroutines.flow.Flow
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class ShowResultLambda(
    val viewModel: NotificationsDependencies,
    val onClose: NotificationsViewModel,
) {

    suspend operator fun invoke(
        context: ActionContext<NotificationsViewModelState>,
    ): NotificationsViewModelState = with(context) {
        // On success the flow is cast to a PagingData flow, paired with the localized settings
        // text and applied to the current state, whose result is returned at once; on failure the
        // error screen gets callback param 1.
        viewModel.unreadCountUseCase.execute().onSuccess { flow ->
            return@with SharePagingState(
                NotificationEntries(
                    flow as Flow<PagingData<NotificationEntity>>,
                    viewModel.appContext.getString(R.string.notifications_badge2_settings),
                ),
                onClose,
            ).invoke(state)
        }.onFailure { throwable ->
            dispatch(ShowErrorScreenAction(throwable, OnCloseCallbackParams(1)))
        }
        // Reached only after a failure, returning the state unchanged.
        return@with state
    }
}
