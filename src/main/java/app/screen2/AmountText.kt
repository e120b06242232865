/*
 * Holds a CharSequence as a Marker, and toString prints it as Text(text=...).
 */
package app.screen2

data class AmountText(
    val text: CharSequence
) : Marker {
    override fun toString(): String {
        return "Text(text=$text)"
    }
}
