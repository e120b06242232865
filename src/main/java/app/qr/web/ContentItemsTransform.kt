/*
 * Builds state-changing lambdas. showContent ignores the incoming state and returns a loaded main
 * screen with the given items. replaceContentItems swaps the last items group of a detailed
 * store's content for new items.
 */
package app.qr.web

import app.mainscreen.ContentLoaded
import app.mainscreen.MainScreenItem
import app.mainscreen.MainScreenState
import app.storecontent.ContentItem
import storecontent.DetailedStoreState

internal fun showContent(items: List<MainScreenItem>): (MainScreenState) -> MainScreenState = {
    MainScreenState(ContentLoaded, items, false, null, null)
}

internal fun replaceContentItems(contentItems: List<ContentItem>): DetailedStoreState.() -> DetailedStoreState = {
    when (val currentState = this.uiState) {
        is DetailedStoreState.Content -> {
            val list = currentState.contentItems
            // Index of the last items group, if any
            val index = run {
                // The scan runs from the end, so with groups at indices 1 and 4 the index is 4,
                // and only that one is removed.
                for (i in list.indices.reversed()) {
                    if (list[i] is ContentItem.ContentItemsGroup) return@run i
                }
                null
            }

            val updatedList = list.toMutableList()
            // With no group, the new items are only appended. States that are not Content come
            // back unchanged.
            if (index != null) {
                updatedList.removeAt(index)
            }
            updatedList.addAll(contentItems)
            copy(uiState = currentState.copy(contentItems = updatedList))
        }
        else -> this
    }
}
