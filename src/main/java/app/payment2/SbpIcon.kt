package app.payment2

// For app.loyalty.OrderDetails (resolveSbpOption) and SetDiscountStateJob: the order is paid through its SBP binding.
object SbpIcon : CardSelection()
