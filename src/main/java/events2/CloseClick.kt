package events2

/** For app/ads/GalleryViewModel.kt: the gallery is closed, by the system back or its own button. */
data class CloseClick(val isSystem: Boolean) : GalleryAction
