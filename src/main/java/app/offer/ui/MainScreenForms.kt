package app.offer.ui

import app.mainscreen.BrandZoneWishlistIconClick
import app.mainscreen.MainScreenState
import app.mainscreen.ProductItemClicked
import app.mainscreen.RecomProductItemClicked
import app.mainscreen.RecomWishlistIconClick
import app.mainscreen.ShopItemClicked
import app.state3.StateViewModel

/*
 * For [StoreViewModel], which is of another version than the main screen's state and events on the
 * build: the forms it calls them in.
 */

/** Its state updates come as the tree's untyped updaters (`ListStateUpdater`, `ProductWishlistUpdater` ...). */
internal fun StateViewModel<MainScreenState>.update(updater: Function1<Any?, Any?>) =
    update { updater(this) as MainScreenState }

internal val ProductItemClicked.product get() = bannerProduct
internal val BrandZoneWishlistIconClick.product get() = bannerProduct
internal val RecomProductItemClicked.product get() = productState
internal val RecomWishlistIconClick.product get() = productState
internal val ShopItemClicked.storeName get() = name
