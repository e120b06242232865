package app.brinenix

import app.authflow.ApprovalState
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * For app/brinenix/ConfirmAuthDataCoroutine (BrineNixViewModel.approvalNotifier): tells the screen's
 * host that the approval ended ([events]).
 */
class ApprovalNotifier {

    val events = MutableSharedFlow<ApprovalState>(replay = 1)

    suspend fun notifySubscribers() = events.emit(ApprovalState.Finished)
}
