package app.bnpl.effects

import android.content.Context
import androidx.lifecycle.ViewModel
import app.debug.mvi.DebugBuildInfoAction
import app.debug.mvi.DebugBuildInfoState
import app.debug.navigation.DebugRouter
import app.debug.navigation.DebugScreens
import app.environment.BuildInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * For `app/bnpl/effects/DebugBuildInfoUi.kt`: the build info screen's view model; its start reads the
 * build's facts, its back steps back through the debug flow's [router].
 */
class DebugBuildInfoViewModel(private val context: Context, private val router: DebugRouter) : ViewModel() {
    private val mutableState = MutableStateFlow(DebugBuildInfoState(BuildInfo("", "", 0)))
    val state = mutableState.asStateFlow()

    fun onAction(action: DebugBuildInfoAction) = when (action) {
        DebugBuildInfoAction.Init -> mutableState.value = DebugBuildInfoState(BuildInfo.of(context))
        DebugBuildInfoAction.Back -> router.navigateTo { DebugScreens.close() }
    }
}
