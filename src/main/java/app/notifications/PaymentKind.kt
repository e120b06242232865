package app.notifications

// For app/notifications/OrderRepository.kt and app.loyalty.PaymentSummary/OrderDetails:
// a payment of the schedule is the order's own (MAIN) or a fine (FINE).
enum class PaymentKind {
    Main,
    Fine,
}
