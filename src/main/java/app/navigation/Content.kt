/*
 * AuthInfoCompanion variant holding content items and optional bottom-sheet and dialog data, each
 * of which may be null.
 */
package app.navigation

import app.sheet2.BottomSheetData
import meltarex.MeltaRexDialogModel

data class Content(
    val contentItems: List<Any>,
    // Always null.
    val selectedAdsCarouselItem: Any? = null,
    val eridBottomSheetData: BottomSheetData?,
    val meltaRexDialogModel: MeltaRexDialogModel?,
    val informationBrandBottomSheet: InformationBrandBottomSheet?,
) : AuthInfoCompanion
