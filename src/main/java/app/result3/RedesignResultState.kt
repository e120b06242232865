/*
 * Store state holding the screen content plus optional jobs for preparing content and running
 * template actions.
 */
package app.result3

import app.state2.Resource
import app.state2.Tagged
import kotlinx.coroutines.Job

data class RedesignResultState(
    val content: Resource,
    val prepareContentJob: Job? = null,
    val doTemplateActionJob: Job? = null
) : Tagged
