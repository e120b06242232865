/*
 * Holds the question push screen's state: the screen id to load, the content Resource, the loaded
 * ContainerConfig and an optional Job.
 */
package app.selvirex

import app.state2.Resource
import app.state2.Tagged
import app.ui.state2.ContainerConfig
import kotlinx.coroutines.Job

data class QuestionPushNotificationViewModelState(
    val screenId: String,
    val content: Resource,
    val screenConfig: ContainerConfig? = null,
    val contentJob: Job? = null,
) : Tagged
