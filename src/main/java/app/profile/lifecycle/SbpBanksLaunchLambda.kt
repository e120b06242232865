/*
 * Collects this StepRunner into a FlowCollectorHandler built from banks and fragment while the
 * lifecycle is at least state, and suspends until the lifecycle is destroyed.
 */
package app.profile.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.binding.StubPairBinding
import com.valvotra.bnpl.presentation.module.sbp.SbpBanksFragment
import app.flow.FlowCollectorHandler
import app.resultscreen.StepRunner

/**
 * Подписка с привязкой к разметке, пока жизненный цикл не ниже [state]
 */
suspend fun StepRunner.collect(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    banks: StubPairBinding,
    fragment: SbpBanksFragment
) =
    lifecycle.repeatOnLifecycle(state) {
        // A new handler is built on each restart, so none outlives a cancelled collection.
        collect(FlowCollectorHandler(28, banks, fragment))
    }
