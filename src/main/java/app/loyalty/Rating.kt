/*
 * Holds a numeric rate together with optional review text.
 */
package app.loyalty

data class Rating(val rate: Int, val review: String?)
