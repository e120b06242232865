/*
 * Suspending callback that calls attach on the owner's cardUrlProvider and, only if that returns
 * without throwing, emits ATTACHED_SUCCESS_ALFA on the owner's events.
 */
package app.loyalty2

import app.attach.AttachResult
import kotlinx.coroutines.CoroutineScope

class LoyaltyAlfaAttachLambda(private val owner: LoyaltyPromoViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.cardUrlProvider.attach()
        owner.events.emit(AttachResult.ATTACHED_SUCCESS_ALFA)
    }
}
