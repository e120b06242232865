package events2

/**
 * Clicks of the product card's recommendation, store and share widgets.
 */
interface UiEvent
