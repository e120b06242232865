/*
 * Second product card UI state; unlike the first, the media index is a required Int, and it adds
 * size-table sheet data and a selected variant id.
 */
package events2

import app.content.ProductCardV2
import app.state3.UiState
import meltarex.MeltaRexDialogModel

data class ProductCardStateV2(
    val isLoading: Boolean,
    val errorData: ErrorData?,
    val productCard: ProductCardV2?,
    val mediaSelectedIndex: Int,
    val productInfoBottomSheetData: ProductV2InfoBottomSheetData?,
    val sizeTableBottomSheetData: SizeTableBottomSheetData?,
    val selectedVariantId: String?,
    val meltaRexDialogModel: MeltaRexDialogModel?
): UiState
