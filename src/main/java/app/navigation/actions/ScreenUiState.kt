package app.navigation.actions

import app.state2.Resource
import app.state2.Tagged
import app.ui.state2.ContainerConfig
import kotlinx.coroutines.Job

/**
 * For `app/resultscreen/ResultScreenViewModel.kt`: the result screen's state: its id, the server config
 * loaded for it, the content built from that config (loading, ready or failed) and the load that builds it. The
 * last three are the button action, the close on action and the flag the other versions' handlers keep; nothing on
 * the build sets them.
 */
data class ScreenUiState(
    val screenId: String,
    val screenConfig: ContainerConfig?,
    val screensContent: Resource,
    val screensContentJob: Job?,
    val buttonActionParams: Any?,
    val closeOnAction: Any?,
    val closed: Boolean,
) : Tagged
