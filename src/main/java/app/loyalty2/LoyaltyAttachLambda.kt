/*
 * Suspending callback that runs the owner's cardUrlProvider attach and then emits
 * ATTACHED_SUCCESS; the emit is skipped if attach throws.
 */
package app.loyalty2

import app.attach.AttachResult
import kotlinx.coroutines.CoroutineScope

class LoyaltyAttachLambda(private val owner: LoyaltyPromoViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.cardUrlProvider.attach()
        owner.events.emit(AttachResult.ATTACHED_SUCCESS)
    }
}
