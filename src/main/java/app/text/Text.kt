/*
 * Wraps one string in its own type so that it compares by content.
 */
package app.text

public data class Text(public val value: String)
