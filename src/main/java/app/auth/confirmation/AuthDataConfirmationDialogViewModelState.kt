/*
 * State of the auth-data confirmation dialog: the screen id to load, the loaded config, the
 * content resource and the loading job.
 */
package app.auth.confirmation

import kotlinx.coroutines.Job
import app.state2.Resource
import app.state2.Tagged
import app.ui.state2.ContainerConfig

data class AuthDataConfirmationDialogViewModelState(val screenId: String, val screenConfig: ContainerConfig?, val content: Resource, val screensConfigJob: Job?, val tryAgainButtonAction: Unit?) : Tagged
