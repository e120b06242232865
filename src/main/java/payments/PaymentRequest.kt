package payments

// Gap filled for holders/TaggedHolder.kt: the request a checkout is loaded for.
class PaymentRequest
