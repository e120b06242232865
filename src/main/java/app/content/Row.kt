/*
 * Key string paired with a label string; equality compares both values.
 */
package app.content

data class Row(
    val key: String,
    val label: String,
)
