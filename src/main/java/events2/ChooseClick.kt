package events2

/** For app/ads/GalleryViewModel.kt: the image at [index] is chosen in the gallery. */
data class ChooseClick(val index: Int) : GalleryAction
