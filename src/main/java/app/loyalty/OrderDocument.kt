/*
 * Holds a document id, its creation date as text, and its category, compared by value.
 */
package app.loyalty

data class OrderDocument(
        val id: String,

        val createDate: String,

        /** Категория документа */
        val category: OrderKind
)
