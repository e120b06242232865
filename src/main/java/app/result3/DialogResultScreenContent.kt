/*
 * Groups an error flag with the body and footer item lists of a result screen.
 */
package app.result3

import app.items.ItemList

data class DialogResultScreenContent(
    val isErrorScreen: Boolean,
    val body: ItemList,
    val footer: ItemList
)
