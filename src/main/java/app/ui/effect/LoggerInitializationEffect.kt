package app.ui.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** For `app/bnpl/effects/DebugBuildInfoUi.kt`: runs [block] once when the screen enters the composition. */
@Composable
fun LoggerInitializationEffect(block: () -> Unit) {
    LaunchedEffect(Unit) { block() }
}
