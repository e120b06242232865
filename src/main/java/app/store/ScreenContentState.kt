package app.store

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.actions2.ScreenItem

/**
 * For `app/landing/LandingScreens.kt`: what a server-driven screen (`app.actions2.ScreenContent`) keeps
 * while its host lives: the screen's [items] once loaded, the texts typed into its fields and its list's scroll.
 */
class ScreenContentState {
    var items by mutableStateOf<List<ScreenItem>?>(null)
    val fields = mutableStateMapOf<String, String>()
    val listState = LazyListState()
}
