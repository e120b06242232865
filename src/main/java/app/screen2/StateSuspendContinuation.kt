/*
 * Suspend callable that ignores its scope and only runs the owner's checkEnabled(); unlike
 * LazyInvokeContinuation, it returns nothing.
 */
package app.screen2

import app.descriptor.DescriptorBase
import kotlinx.coroutines.CoroutineScope

class StateSuspendContinuation(private val owner: DescriptorBase) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.checkEnabled()
    }
}
