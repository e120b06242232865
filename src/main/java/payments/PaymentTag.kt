package payments

// For holders/TaggedHolder.kt: a payment method a payment service offers.
enum class PaymentTag { LOOKUP }
