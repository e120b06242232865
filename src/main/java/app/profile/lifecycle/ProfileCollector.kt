/*
 * Runs a collection block via repeatOnLifecycle, starting it each time owner reaches minState and
 * cancelling it below that; collect returns only once owner is destroyed.
 */
package app.profile.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.resultscreen.StepRunner
import app.binding.StubPairBinding

class ProfileCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val viewModel: StepRunner,
    private val collector: StubPairBinding,
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(minState, SbpBanksShowLambda(viewModel, null, collector))
    }
}
