package state

import app.state2.Resource
import app.state2.Tagged
import app.ui.state2.ContainerConfig
import kotlinx.coroutines.Job

/**
 * For `banner/BannerState.kt` (`BannersViewModelState`): the part of a screen's store state that its
 * screen config fills: the screen's id, its config, the job loading it and the content built from it.
 */
interface ScreenScopeSlice : Tagged {
    val screenId: String
    val screenConfig: ContainerConfig?
    val screensContentJob: Job?
    val content: Resource
}
