package errorhandling

import app.ads.ProductCardViewModel
import events2.ProductCardStateV2
import timber.log.Timber

/**
 * For `app.ads.ProductCardViewModel`'s favourite clicks: a failed wishlist request puts back the mark
 * the click changed ([rollback]). [isFavorite], [id] and [kind] (what was marked) tell the log which one failed.
 */
internal class FavouriteErrorHandler(
    private val viewModel: ProductCardViewModel,
    private val rollback: (ProductCardStateV2) -> ProductCardStateV2,
    private val isFavorite: Boolean,
    private val id: String,
    private val kind: Int,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.w(error, "favourite %s of %s (%d) failed", isFavorite, id, kind)
        viewModel.update(rollback)
    }
}
