package app.events4

/**
 * Clicks on a product's attributes and share action.
 */
interface ProductEvent
