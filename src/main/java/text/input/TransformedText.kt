package text.input

import richtext.AnnotatedText

/**
 * Being a data class, equality and hashCode cover both text and offsetMapping.
 */
internal data class TransformedText(
    val text: AnnotatedText, val offsetMapping: OffsetMapping
)
