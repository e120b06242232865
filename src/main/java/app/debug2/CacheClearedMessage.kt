package app.debug2

import app.debug.mvi.DebugScreenState

// Kinds 4 and 5 of the merged `app.existence.ScreenActionHandler`, under the names ClearCacheDataCoroutine gives them:
// the debug screen's message that the cache is cleared, shown and then taken away.

object PrefetchOnlineData : (DebugScreenState) -> DebugScreenState {
    override fun invoke(value: DebugScreenState) = value.copy(snackbarMessage = "Кеш очищен")
}

object RefreshSavedData : (DebugScreenState) -> DebugScreenState {
    override fun invoke(value: DebugScreenState) = value.copy(snackbarMessage = null)
}
