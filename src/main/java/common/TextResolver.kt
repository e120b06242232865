package common

/**
 * Gap filled for the store screen's view model (`app.offer.ProductCardViewModel`, its `eventSource`), which calls
 * no member of it.
 */
class TextResolver
