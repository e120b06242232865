package events2

/**
 * Actions of the product card's bottom part and dialogs, handled by its view model.
 */
interface BottomAction
