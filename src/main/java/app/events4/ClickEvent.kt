package app.events4

/**
 * Clicks on a product card's store, bottom button and share action.
 */
interface ClickEvent
