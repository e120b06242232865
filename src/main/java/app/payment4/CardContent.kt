/*
 * Describes a payment card; only id and shortNumber are required.
 */
package app.payment4

internal data class CardContent(
    val id: String,
    val shortNumber: String,
    val guid: String?,
    val name: String?,
    val logo: String?,
    val backgroundColor: String?,
)
