package app.payment2

// For app.loyalty.OrderDetails (resolveSbpOption) and SetDiscountStateJob: the order is paid by its card.
object CardIcon : CardSelection()
