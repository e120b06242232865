package app.masking.model

/**
 * A selection in a text field: start and end offsets, equal for a plain cursor.
 */
data class PageOffset(val start: Int, val end: Int)
