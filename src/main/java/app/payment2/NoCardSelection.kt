package app.payment2

// Gap filled for app.loyalty.OrderDetails (resolveSbpOption) and SetDiscountStateJob: SBP is chosen without a binding.
object NoCardSelection : CardSelection()
