/*
 * Product card UI state holding a loading flag, an optional error, the card content, a full-screen
 * index, bottom-sheet data, the product id and dialog data.
 */
package events2

import app.content.ProductCard
import app.state3.UiState
import meltarex.MeltaRexDialogModel

data class ProductCardState(
    val isLoading: Boolean,
    val errorData: ErrorData?,
    val productCard: ProductCard?,
    val indexFromFullScreen: Int?,
    val productInfoBottomSheetData: ProductInfoBottomSheetData?,
    val isFavoriteProduct: Boolean = false,
    val productId: String?,
    val meltaRexDialogModel: MeltaRexDialogModel?
): UiState
