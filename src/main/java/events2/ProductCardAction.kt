package events2

/**
 * Actions handled by the product card's view model.
 */
interface ProductCardAction
