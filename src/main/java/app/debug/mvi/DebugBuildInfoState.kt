/*
 * UI state wrapping a single BuildInfo, with an empty companion object.
 */
package app.debug.mvi

import app.environment.BuildInfo
import app.state3.UiState

data class DebugBuildInfoState(
    val buildInfo: BuildInfo
) : UiState {
    companion object
}
