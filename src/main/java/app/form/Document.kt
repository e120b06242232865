/*
 * Holds a document's text, the text of its link and the link target.
 */
package app.form

data class Document(
    val text: String,
    val linkText: String,
    val link: String,
)
