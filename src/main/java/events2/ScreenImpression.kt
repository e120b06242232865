package events2

/** For app/ads/GalleryViewModel.kt: the gallery is shown again. */
data object ScreenImpression : GalleryAction
