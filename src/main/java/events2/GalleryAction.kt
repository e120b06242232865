package events2

/**
 * Actions handled by the product gallery screen.
 */
interface GalleryAction
