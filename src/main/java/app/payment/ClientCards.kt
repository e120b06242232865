package app.payment

/**
 * For the checkout's models (`PaymentCheckoutInfo`, `UpsaleInfo`): the client's saved cards, in the
 * order the server lists them (`app/platform/PlatformStubs.kt` `mapClientCards`, `app/sentry/CardLookupSuspend.kt`).
 */
data class ClientCards(val cards: List<Card>)
