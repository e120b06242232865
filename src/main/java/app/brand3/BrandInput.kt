/*
 * Holds a single brand identifier as an immutable value with data-class equality.
 */
package app.brand3

public data class BrandInput(public val brandId: String)
