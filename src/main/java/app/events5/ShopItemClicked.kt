/*
 * Event value pairing a shop item id with its store name.
 */
package app.events5

import app.state.holder.Disposable

data class ShopItemClicked(
    val id: String,
    val storeName: String
) : Disposable
