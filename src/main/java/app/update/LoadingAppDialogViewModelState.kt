/*
 * Store state made up of the screen id, its config resource and an optional job.
 */
package app.update

import app.state2.Resource
import app.state2.Tagged
import kotlinx.coroutines.Job

data class LoadingAppDialogViewModelState(
    val screenId: String,
    val screenConfig: Resource,
    val screensConfigJob: Job?
) : Tagged
