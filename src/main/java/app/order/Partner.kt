/*
 * Partner name with an optional logo URL string.
 */
package app.order

data class Partner(
    val name: String,
    val logoUrl: String?
)
