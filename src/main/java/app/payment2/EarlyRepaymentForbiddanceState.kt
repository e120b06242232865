package app.payment2

import app.state2.Resource
import app.ui.state2.ContainerConfig
import kotlinx.coroutines.Job

/**
 * Data class state for the forbiddance screen; content holds what the dialog draws, the loaded lock screen.
 */
data class EarlyRepaymentForbiddanceViewModelState(
    override val screenId: String,
    override val screenConfig: ContainerConfig?,
    override val content: Resource,
    override val dismissAction: Unit?,
    override val screensConfigJob: Job?,
    override val resultJob: Job?,
) : LockState
