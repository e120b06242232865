package app.payment2

/**
 * For `app/payment2/LoadOrderDetailsContinuation.kt`: the store's request, on the order's first open (or
 * after a failed start), to work out the screen's first events (banner, discount dialog, deep link); its handler is
 * `CheckDiscountAvailability` in `OrderActions`.
 */
object InitializeFirstOrderDetailsActions : OrderAction
