package app.attach

import Tm.u0_2

import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaFragment

class AlfaEventCollector(
    private val flow: u0_2<*>,
    private val fragment: AlfaFragment,
) {
    suspend fun collect() {
        // Mode 1 marks one-off events, as opposed to 0 for state.
        flow.collect(AppState(fragment, 1))
    }
}
