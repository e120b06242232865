package app.scope

import kotlinx.coroutines.CoroutineScope

/** For app/syrodor/SyroDorViewModel: a holder of the scope that outlives the screen. */
interface ScopeProvider {
    fun getScopeHolder(): CoroutineScope
}
