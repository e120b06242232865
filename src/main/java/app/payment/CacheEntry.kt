package app.payment

// For holders/TaggedHolder.kt: a payment service's chosen method.
interface CacheEntry
