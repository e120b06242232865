package events2

/**
 * Actions of the product card's error widgets.
 */
interface ErrorAction
