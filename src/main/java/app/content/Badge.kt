/*
 * Wraps one text string; data class equality compares only that text.
 */
package app.content

data class Badge(
    val text: String,
)
