/*
 * Pairs a value string with a rowKey string; equality compares both.
 */
package app.content

data class Cell(
    val rowKey: String,
    val value: String,
)
