/*
 * Debug screen content plus jobs for loading and environment changes.
 */
package app.auth2

import app.state2.Resource
import app.state2.Tagged
import kotlinx.coroutines.Job

data class DebugInfoState(
    val content: Resource,
    val loadDataJob: Job?,
    val changeEnvironmentJob: Job?,
) : Tagged
