/*
 * UI state of an intro flow: the current step and all steps.
 */
package steps

import app.state3.UiState

data class IntroState(
    val currentStep: IntroStep,
    val steps: List<Step>,
) : UiState {
    companion object
}
