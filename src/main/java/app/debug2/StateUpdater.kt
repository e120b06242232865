package app.debug2

import app.debug.mvi.DebugScreenState
import events2.GalleryState

/**
 * Returns a state reducer, so a caller can pass it to update without building the new state
 * itself.
 */
internal fun wishlistCounterUpdater(count: Int): DebugScreenState.() -> DebugScreenState = {
    copy(currentWishlistCounter = count)
}

// Moves the full-screen gallery to the given position, if it is open
internal fun galleryIndexUpdater(index: Int): GalleryState.() -> GalleryState = {
    copy(fullScreenModel = fullScreenModel?.copy(selectedIndex = index))
}
