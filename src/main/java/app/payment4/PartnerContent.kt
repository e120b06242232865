/*
 * Partner branding as a logo URL and brand name, both required.
 */
package app.payment4

internal data class PartnerContent(
    val logoUrl: String,
    val brandName: String,
)
