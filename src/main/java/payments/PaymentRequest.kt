package payments

// For holders/TaggedHolder.kt: the request a checkout is loaded for.
class PaymentRequest
