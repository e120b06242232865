/*
 * Collects the given flow into an AppState for the fragment with code 0, suspending until the flow
 * ends.
 */
package app.attach

import kotlinx.coroutines.flow.Flow

import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaFragment

class AlfaStateCollector(
    private val flow: Flow<*>,
    private val fragment: AlfaFragment,
) {
    suspend fun collect() {
        flow.collect(AppState(fragment, 0))
    }
}
