package events2

/** Gap filled for app/ads/GalleryViewModel.kt: the gallery is shown again. */
data object ScreenImpression : GalleryAction
