/*
 * Runs state collection only while the owner's lifecycle is at least minState. repeatOnLifecycle
 * starts a fresh AlfaStateCollector each time that state is reached and cancels it when the
 * lifecycle falls below it.
 */
package app.attach

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaFragment

class AlfaLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<*>,
    private val fragment: AlfaFragment,
) {
    /**
     * Suspends the caller until the owner is destroyed, so callers should launch it in its own
     * coroutine.
     */
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            AlfaStateCollector(flow, fragment).collect()
        }
    }
}
