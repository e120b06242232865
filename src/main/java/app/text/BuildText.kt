package app.text

/**
 * Builds a Text from what the block appends.
 */
inline fun buildText(block: StringBuilder.() -> Unit): Text = Text(StringBuilder().apply(block).toString())
