/*
 * Collects this StepRunner into a ResultEventHandler over banks, without lifecycle bounds.
 */
package app.profile.lifecycle

import app.binding.StubPairBinding
import app.notifications.ResultEventHandler
import app.resultscreen.StepRunner

suspend fun StepRunner.dispatch(banks: StubPairBinding) =
    collect(ResultEventHandler(banks, 6))
