package app.debug.mvi

/** For `app/bnpl/effects/DebugBuildInfoUi.kt`: the build info screen's actions, its start and back. */
sealed interface DebugBuildInfoAction {
    object Init : DebugBuildInfoAction
    object Back : DebugBuildInfoAction
}
