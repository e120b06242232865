/*
 * Suspends while the view model's repository navigates to the default destination.
 */
package app.intro

import kotlinx.coroutines.CoroutineScope
import app.navigation4.AppDirections as NavTargets

class StepSyncJob(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.repository.navigate(NavTargets.openDefault())
    }
}
