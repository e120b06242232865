package result

import app.notifications3.ResultCallback
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

// For holders/TaggedHolder.kt: shows a result screen, by id or as given.
interface ResultScreenLauncher {
    suspend fun showScreenById(
        screenId: String?,
        callbackParams: OnCloseCallbackParams?,
        showResultOnBoot: Boolean,
        nodeRegions: Map<*, *>?,
        hasBackground: ResultCallback?
    ): Any?

    suspend fun showScreen(
        screen: ResultScreen?,
        callbackParams: OnCloseCallbackParams?,
        showResultOnBoot: Boolean,
        nodeRegions: Map<*, *>?,
        hasBackground: ResultCallback?
    ): Any?
}
