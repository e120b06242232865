/*
 * Holds a name, a background colour string and a logo URL, all as plain strings.
 */
package app.payment

data class ClientCardLookup(
    val name: String,
    val backgroundColor: String,
    val logoUrl: String
) {

}
