/*
 * Collects this StepRunner into a ResultEventHandler wrapping the fragment, restarting whenever
 * the lifecycle reaches state and cancelling below it; suspends until destroyed.
 */
package app.profile.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.presentation.module.sbp.SbpBanksFragment
import app.notifications.ResultEventHandler
import app.resultscreen.StepRunner

/**
 * Подписка фрагмента, пока жизненный цикл не ниже [state]
 */
suspend fun StepRunner.collect(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    fragment: SbpBanksFragment
) =
    lifecycle.repeatOnLifecycle(state) {
        collect(ResultEventHandler(fragment, 5))
    }
