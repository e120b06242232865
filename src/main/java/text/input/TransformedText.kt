/*
 * Pairs an AnnotatedString with an OffsetMapping, and as a data class it has value equality and
 * copy.
 */
package text.input

import androidx.compose.ui.text.AnnotatedString

internal data class TransformedText(
    val text: AnnotatedString, val offsetMapping: OffsetMapping
)
