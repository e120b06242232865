/*
 * Builds a state transform that swaps in a new current step and carries over the previous state's
 * step list.
 */
package app.intro

import steps.IntroState
import steps.Step2

class StepUpdater(
    private val step: Step2,
    private val kind: Int,
) : kotlin.jvm.functions.Function1<IntroState, IntroState> {
    override fun invoke(prev: IntroState): IntroState {
        val newState = IntroState(step, prev.steps)
        return newState
    }
}
