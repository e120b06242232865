/*
 * Suspend callable that ignores its scope argument and returns whatever the owner's action()
 * produces.
 */
package app.screen2

import app.descriptor.DescriptorBase
import kotlinx.coroutines.CoroutineScope

class LazyInvokeContinuation(private val owner: DescriptorBase) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return owner.action()
    }
}
