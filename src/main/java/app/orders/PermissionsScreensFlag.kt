package app.orders

import app.prefs.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// For OrdersScreensCollector.kt (commonPrefs.remoteConfig): the remote flag that puts the
// permissions screens first. The build loads no remote configuration, so it stays off.
val AppPreferences.remoteConfig: StateFlow<Boolean> get() = MutableStateFlow(false)
