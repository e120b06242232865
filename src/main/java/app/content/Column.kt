/*
 * Column with a key, a main value, and an untyped, mutable cell list.
 */
package app.content

data class Column(
    val key: String,
    val mainValue: String,
    val cells: ArrayList<Any>,
)
