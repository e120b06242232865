package app.payment

// Gap filled for holders/TaggedHolder.kt: a payment service's chosen method.
interface CacheEntry
