/*
 * Product card state holding the content items plus optional bottom sheet and dialog models;
 * bottomSheet defaults to null.
 */
package productcard.event

import app.sheet2.BottomSheetData
import meltarex.MeltaRexDialogModel

data class Content(
    val contentItems: List<ItemProvider>,
    val eridBottomSheetData: BottomSheetData?,
    val meltaRexDialogModel: MeltaRexDialogModel?,
    val bottomSheet: BottomSheetData? = null,
) : ProductCardState
