package app.notifications2

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.state2.Ready
import kotlinx.coroutines.flow.Flow

/**
 * Kind 28 of the merged `app/login/DispatchingLambda` (moved here): keeps the paging flow in the state together
 * with its copy shared in the view model scope.
 */
class SharePagingState(
    val captured: Flow<PagingData<NotificationListEntry>>,
    val extra: NotificationsViewModel,
) : (NotificationsViewModelState) -> NotificationsViewModelState {

    override fun invoke(arg: NotificationsViewModelState): NotificationsViewModelState {
        val state = arg
        val scope = extra.viewModelScope
        val pagingFlow = captured
        // The flow is cached in the view model scope, so collectors share one paging stream that
        // lives until the view model is cleared. The original flow is kept in the state as well.
        val shared = pagingFlow.cachedIn(scope)
        // The last field is reset to null on every update.
        return state.copy(config = Ready(pagingFlow), pagingData = shared, errorJob = null)
    }
}
