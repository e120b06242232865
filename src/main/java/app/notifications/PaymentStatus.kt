package app.notifications

// For app.loyalty.PaymentSummary, MainPaymentInfo, UndefinedStatus and OrderRepository:
// the status of one payment of an order (paid, scheduled, forgiven, rejected, refunded or a raw code).
abstract class PaymentStatus
