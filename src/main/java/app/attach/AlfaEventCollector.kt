/*
 * Collects the given flow into an AppState for the fragment with code 1, suspending until the flow
 * ends.
 */
package app.attach

import kotlinx.coroutines.flow.Flow

import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaFragment

class AlfaEventCollector(
    private val flow: Flow<*>,
    private val fragment: AlfaFragment,
) {
    suspend fun collect() {
        flow.collect(AppState(fragment, 1))
    }
}
