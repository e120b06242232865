/*
 * Loaded store screen state: a content list between an optional toolbar and footer, plus nullable
 * carousel selection, bottom sheet and dialog data.
 */
package storecontent

import app.widget.ContentItem
import meltarex.MeltaRexDialogModel
import app.sheet2.BottomSheetData
import app.widget.content2.StoreButtonStoresWidgetContentItem
import app.widget.content2.StoreHeaderInfoStoresWidgetContentItem

data class Content(
    val toolbarItem: StoreHeaderInfoStoresWidgetContentItem?,

    val contentItems: List<ContentItem>,

    val footerItem: StoreButtonStoresWidgetContentItem?,

    val selectedAdsCarouselItem: Int?,

    val eridBottomSheetData: BottomSheetData?,

    val informationStoreBottomSheet: BannerSource?,

    val meltaRexDialogModel: MeltaRexDialogModel?,
) : StoreUiState
