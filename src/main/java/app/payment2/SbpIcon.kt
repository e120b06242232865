package app.payment2

// Gap filled for app.loyalty.OrderDetails (resolveSbpOption) and SetDiscountStateJob: the order is paid through its SBP binding.
object SbpIcon : CardSelection()
