/*
 * Holds a single text value, with data-class equality and copy.
 */
package app.badges

data class Badge(
    val text: String,
)
