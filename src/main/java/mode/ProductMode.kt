package mode

/**
 * For the store screen's view model (`app.offer.ProductCardViewModel.applyMode`): which sign-in dialog,
 * if any, the screen shows.
 */
enum class ProductMode { PRIMARY, SECONDARY, NONE }
