/*
 * Renders one intro page. On each composition it takes the step count and the current step's
 * position from the IntroState and passes them to StepPage, together with the page texts and the
 * content slot.
 */
package app.intro

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import steps.IntroState

class StepIndicatorContent(
    private val index: Int,
    private val title: String,
    private val subtitle: String,
    private val body: String,
    private val content: @Composable () -> Unit,
    private val progress: IntroState,
) {

    @Composable
    operator fun invoke(originalContentPadding: PaddingValues) {
        val totalSteps = progress.steps.size
        // This index is zero-based, and it is -1 if the current step is not in the list.
        val currentStepIndex = progress.steps.indexOf(progress.currentStep)

        StepPage(
            index,
            originalContentPadding,
            title,
            subtitle,
            body,
            content,
            totalSteps,
            currentStepIndex,
        )
    }
}
