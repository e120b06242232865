package app.payment

// For holders/TaggedHolder.kt: a payment service of a checkout.
sealed interface PaymentService {
    val isChosen: Boolean
    val chosenMethod: CacheEntry?
}
