package app.ads

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.brand3.BrandInput
import app.content.ContentByVariantIdWishlistItem
import app.content.ProductBrandProductsWidgetContentItem
import app.content.ProductCardV2
import app.content.ProductSellerProductsWidgetContentItem
import app.productcard.navigation.ToLandingFragmentActionV2
import app.productcard.navigation.ToProductCardVariantAction
import com.valvotra.bnpl.R
import com.valvotra.bnpl.productcard.api.LandingFromSource
import errors.toBaseIOException
import events2.ErrorData
import events2.ProductCardStateV2
import events2.ProductV2InfoBottomSheetData
import events2.SizeTableBottomSheetData
import kotlinx.coroutines.CoroutineScope
import meltarex.MeltaRexDialogModel
import seller.SellerInput

// For the second product card (ProductCardViewModel): its state updates, its moves and its requests,
// each kind of the merged lambdas it named (StringLambda, ResultLambda, DataLambda, ActionLambda,
// VariantSelectionLambda, StoreStateUpdater 1, ErrorStateUpdate 8; NavigationCommand, IntentCommand,
// QueueCommand/InputLambda) as its own class; its GalleryCommand is app.productcard.nav.GalleryNavigationAction. The
// merged files of the tree that hold some of these kinds for another version of the state stay off the build
// (X4/DispatchFunction.kt's 18 and 19, app/qr/web/TextStateUpdate.kt's 18, app/productcard/nav/ProductScreenFactory's 2).

/** The chosen variant (StringLambda 18, DataLambda 17, VariantSelectionLambda 21). */
internal class SelectVariant(private val variantId: String) : (ProductCardStateV2) -> ProductCardStateV2 {
    override fun invoke(s: ProductCardStateV2) = s.copy(selectedVariantId = variantId)
}

/** ResultLambda 24: the page is loading. */
internal object ShowLoading : (ProductCardStateV2) -> ProductCardStateV2 {
    override fun invoke(s: ProductCardStateV2) = s.copy(isLoading = true, errorData = null)
}

internal class CardLoaded(private val card: ProductCardV2) : (ProductCardStateV2) -> ProductCardStateV2 {
    override fun invoke(s: ProductCardStateV2) = s.copy(isLoading = false, errorData = null, productCard = card)
}

/** ErrorStateUpdate 8: the first load failed; the page and its sheets are dropped. */
internal class LoadFailed(private val error: Throwable) : (ProductCardStateV2) -> ProductCardStateV2 {
    override fun invoke(s: ProductCardStateV2) =
        s.copy(false, ErrorData(error.toBaseIOException()), null, 0, null, null)
}

/** ResultLambda 25: the sign-in dialog closes. */
internal object DismissAuthDialog : (ProductCardStateV2) -> ProductCardStateV2 {
    override fun invoke(s: ProductCardStateV2) = s.copy(meltaRexDialogModel = null)
}

/** StoreStateUpdater 1: the sign-in dialog, the only overlay left. */
internal class ShowAuthDialog(private val model: MeltaRexDialogModel) : (ProductCardStateV2) -> ProductCardStateV2 {
    override fun invoke(s: ProductCardStateV2) =
        s.copy(productInfoBottomSheetData = null, sizeTableBottomSheetData = null, meltaRexDialogModel = model)
}

/** DataLambda 19, ActionLambda 0: the details sheet. */
internal class ShowProductInfo(private val title: String, private val text: String) : (ProductCardStateV2) -> ProductCardStateV2 {
    /** The info sheet replaces the size table and the dialog: one overlay at a time. */
    override fun invoke(s: ProductCardStateV2) = s.copy(
        productInfoBottomSheetData = ProductV2InfoBottomSheetData(title, text),
        sizeTableBottomSheetData = null,
        meltaRexDialogModel = null,
    )
}

/** ResultLambda 26. */
internal object CloseProductInfo : (ProductCardStateV2) -> ProductCardStateV2 {
    override fun invoke(s: ProductCardStateV2) = s.copy(productInfoBottomSheetData = null)
}

/** DataLambda 18: the size table sheet. */
internal class ShowSizeTable(private val data: SizeTableBottomSheetData) : (ProductCardStateV2) -> ProductCardStateV2 {
    /** The size table replaces the info sheet and the dialog: one overlay at a time. */
    override fun invoke(s: ProductCardStateV2) =
        s.copy(productInfoBottomSheetData = null, sizeTableBottomSheetData = data, meltaRexDialogModel = null)
}

/** ResultLambda 27. */
internal object CloseSizeTable : (ProductCardStateV2) -> ProductCardStateV2 {
    override fun invoke(s: ProductCardStateV2) = s.copy(sizeTableBottomSheetData = null)
}

/** ResultLambda 28, ActionLambda 1: the error is dropped. */
internal object ClearError : (ProductCardStateV2) -> ProductCardStateV2 {
    override fun invoke(s: ProductCardStateV2) = s.copy(errorData = null)
}

/**
 * A favourite mark of the card: [kind] 1/2 the seller, 3/4 the product's variant, 5/6 a recommended product,
 * 7/0 the brand; the first of each pair sets [isFavorite], the second (the rollback) puts the mark back.
 */
internal class FavouriteUpdate(
    private val id: String,
    private val isFavorite: Boolean,
    private val kind: Int,
) : (ProductCardStateV2) -> ProductCardStateV2 {
    override fun invoke(s: ProductCardStateV2): ProductCardStateV2 {
        val card = s.productCard ?: return s
        val mark = if (kind in setOf(1, 3, 5, 7)) isFavorite else !isFavorite
        val updated = when (kind) {
            1, 2 -> card.copy(contentItems = card.contentItems.map {
                if (it is ProductSellerProductsWidgetContentItem && it.id == id) it.copy(isInWishlist = mark) else it
            })
            7, 0 -> card.copy(contentItems = card.contentItems.map {
                if (it is ProductBrandProductsWidgetContentItem && it.id == id) it.copy(isInWishlist = mark) else it
            })
            3, 4 -> card.copy(toolbarItem = card.toolbarItem?.let { header ->
                val entry: ContentByVariantIdWishlistItem = header.contentByVariantId[id] ?: return s
                header.copy(contentByVariantId = header.contentByVariantId + (id to entry.copy(isInWishlist = mark)))
            })
            else -> card
        }
        return s.copy(productCard = updated)
    }
}

/** NavigationCommand 2 (ProductScreenFactory's kind 2): the BNPL landing, from the product card. */
internal object OpenBnplLanding : (NavController) -> Unit {
    override fun invoke(nav: NavController) = nav.navigate(ToLandingFragmentActionV2(LandingFromSource.PRODUCT_SCREEN))
}

/** StringLambda 14: a recommended product's card. */
internal class OpenVariantCard(private val variantId: String) : (NavController) -> Unit {
    override fun invoke(nav: NavController) = nav.navigate(ToProductCardVariantAction(variantId))
}

/** InputLambda 26: the seller's page (nav_graph_main's sellerFlowFragment). */
internal class OpenSeller(private val input: SellerInput) : (NavController) -> Unit {
    override fun invoke(nav: NavController) = nav.navigate(R.id.sellerFlowFragment, bundleOf("sellerId" to input.sellerId))
}

/** InputLambda 6: the brand's page (nav_graph_main's brandFlowFragment). */
internal class OpenBrand(private val input: BrandInput) : (NavController) -> Unit {
    override fun invoke(nav: NavController) = nav.navigate(R.id.brandFlowFragment, bundleOf("brandId" to input.brandId))
}

/** IntentCommand 1: starts [intent] from the running activity. */
internal class StartIntent(private val intent: Intent) : (Any?) -> Unit {
    override fun invoke(activity: Any?) = (activity as Activity).startActivity(intent)
}

/** The first load of the variant's page. */
internal fun authInfoBlock(viewModel: ProductCardViewModel, variantId: String, unused: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.update(CardLoaded(viewModel.favouriteStore.loadProduct(variantId)))
}

@Suppress("FunctionName")
internal fun ProductFavoriteHandler(isFavorite: Boolean, viewModel: ProductCardViewModel, id: String, unused: Any?): suspend CoroutineScope.() -> Unit = {
    IUpdateCoroutine(isFavorite, viewModel, id)()
}

@Suppress("FunctionName")
internal fun SellerFavoriteHandler(isFavorite: Boolean, viewModel: ProductCardViewModel, id: String, unused: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.favouriteStore.setSellerFavorite(id, isFavorite)
}

@Suppress("FunctionName")
internal fun BrandFavoriteHandler(isFavorite: Boolean, viewModel: ProductCardViewModel, id: String, unused: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.favouriteStore.setBrandFavorite(id, isFavorite)
}
