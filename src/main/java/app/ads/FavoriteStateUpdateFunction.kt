/*
 * Wraps one favorite-flag update as a function over an untyped state, chosen by kind when it is
 * invoked. Kind picks the helper, the state type the argument is cast to, and whether isAdding is
 * passed as given or negated. brandId is passed as the identifier for every kind, and a state of
 * the wrong type for the kind throws ClassCastException.
 */
package app.ads

import app.util.SaveCardActions
import events2.ProductCardState
import events2.ProductCardStateV2
import productcard.event.StoreCardEvent
import storecontent.DetailedStoreState
import wishlist.event.WishlistState

private class FavoriteStateUpdateFunction(
    private val brandId: String,
    private val isAdding: Boolean,
    private val kind: Int,
) : Function1<Any, Any> {

    /**
     * Does the same as the primary constructor with the first two arguments swapped, so callers
     * can pass isAdding first.
     */
    constructor(isAdding: Boolean, brandId: String, kind: Int) : this(brandId, isAdding, kind)

    /**
     * For example, kind 1 with isAdding = true calls setSellerFavorite with true, while kind 2
     * with the same input passes false. Any kind outside 0 to 20, including negative ones, reaches
     * the else branch.
     */
    override operator fun invoke(s: Any): Any = when (kind) {
        0 -> CancellationUtils.setBrandFavorite(s as ProductCardStateV2, brandId, !isAdding)
        1 -> CancellationUtils.setSellerFavorite(s as ProductCardStateV2, brandId, isAdding)
        2 -> CancellationUtils.setSellerFavorite(s as ProductCardStateV2, brandId, !isAdding)
        3 -> CancellationUtils.setProductFavorite(s as ProductCardStateV2, brandId, isAdding)
        4 -> CancellationUtils.setProductFavorite(s as ProductCardStateV2, brandId, !isAdding)
        5 -> CancellationUtils.setProductFavorite(s as ProductCardStateV2, brandId, isAdding)
        6 -> CancellationUtils.setProductFavorite(s as ProductCardStateV2, brandId, !isAdding)
        7 -> CancellationUtils.setBrandFavorite(s as ProductCardStateV2, brandId, isAdding)
        8 -> SessionHolder.setStoreFavorite(s as ProductCardState, brandId, isAdding)
        9 -> SessionHolder.setStoreFavorite(s as ProductCardState, brandId, !isAdding)
        10 -> SessionHolder.setProductFavoriteState(s as ProductCardState, brandId, isAdding)
        11 -> SessionHolder.setProductFavoriteState(s as ProductCardState, brandId, !isAdding)
        12 -> SessionHolder.setProductFavoriteState(s as ProductCardState, brandId, isAdding)
        13 -> SessionHolder.setProductFavoriteState(s as ProductCardState, brandId, !isAdding)
        14 -> SaveCardActions.setStoreCardFavorite(s as StoreCardEvent, brandId, isAdding)
        15 -> SaveCardActions.setStoreCardFavorite(s as StoreCardEvent, brandId, !isAdding)
        // The Wishlist helpers take the flag before the identifier, unlike the other branches.
        16 -> StatementUtils.updateProductAvailability(s as WishlistState, !isAdding, brandId)
        17 -> StatementUtils.updateStoreAvailability(s as WishlistState, isAdding, brandId)
        18 -> StatementUtils.updateStoreAvailability(s as WishlistState, !isAdding, brandId)
        19 -> StatementUtils.updateProductAvailability(s as WishlistState, isAdding, brandId)
        20 -> PointsEligibility.setDetailedStoreFavorite(s as DetailedStoreState, brandId, !isAdding)
        else -> PointsEligibility.setDetailedStoreFavorite(s as DetailedStoreState, brandId, isAdding)
    }
}
