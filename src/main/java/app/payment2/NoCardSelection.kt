package app.payment2

// For app.loyalty.OrderDetails (resolveSbpOption) and SetDiscountStateJob: SBP is chosen without a binding.
object NoCardSelection : CardSelection()
