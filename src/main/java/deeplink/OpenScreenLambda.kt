/*
 * Executes an action-only navigation to MO_MAPS through the view model's interactor.
 */
package deeplink

import androidx.navigation.ActionOnlyNavDirections as DialogRequest

private suspend fun OpenScreenLambda(viewModel: DeeplinkViewModel) = run {
    viewModel.interactor.execute(DialogRequest(MO_MAPS))
}
