package app.resultscreen

import app.collections.ItemList

/**
 * The body items are the entries counted and keyed by the screen list.
 */
data class BaseScreenUiContent(
    val isScreenError: Boolean,
    val body: ItemList,
    val footer: ItemList
)
