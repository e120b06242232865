package app.events4

/**
 * Clicks on a product card widget's buttons.
 */
interface ButtonEvent
