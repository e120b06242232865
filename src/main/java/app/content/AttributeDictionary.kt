/*
 * Titled table whose rows and columns are untyped, mutable ArrayList instances.
 */
package app.content

data class AttributeDictionary(
    val title: String,
    val rows: ArrayList<Any>,
    val columns: ArrayList<Any>,
)
