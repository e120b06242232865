/*
 * Pairs a ReviewFlag name with an untyped value and an optional partner id.
 */
package app.loyalty

data class Property(val name: ReviewFlag, val value: Any, val partnerId: String?)
