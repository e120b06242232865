/*
 * Suspends until the scope's await returns, then runs the action once.
 */
package app.sync2

import animation.AnimationScope

suspend fun AwaitThenRun(source: AnimationScope, action: () -> Unit) {
    source.await()
    action()
}
