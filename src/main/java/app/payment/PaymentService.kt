package app.payment

// Gap filled for holders/TaggedHolder.kt: a payment service of a checkout.
sealed interface PaymentService {
    val isChosen: Boolean
    val chosenMethod: CacheEntry?
}
