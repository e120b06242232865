package events2

/** Gap filled for app/ads/GalleryViewModel.kt: the image at [index] is chosen in the gallery. */
data class ChooseClick(val index: Int) : GalleryAction
