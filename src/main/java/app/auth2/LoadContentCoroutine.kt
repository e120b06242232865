/*
 * Reloads the auth repository on request and returns the state unchanged.
 */
package app.auth2

import app.state2.ActionContext

class LoadContentCoroutine(
    private val dependencies: AppDependencies,
) {
    suspend fun ActionContext<DebugInfoState>.invoke(): DebugInfoState {
        dependencies.authRepository.load()
        return state
    }
}
