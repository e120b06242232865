package app.seller.state

import app.ads.carousel.SellerHeaderInfoWidgetV2ContentItem
import app.sheet2.BottomSheetData
import app.widget.ContentItem
import meltarex.MeltaRexDialogModel

/**
 * Состояние контента
 *
 * @param toolbarItem данные для виджета хедера в топбаре
 */
data class Content(
    val toolbarItem: SellerHeaderInfoWidgetV2ContentItem?,
    val contentItems: List<ContentItem>,
    val selectedAdsCarouselItem: Int?,
    val eridBottomSheetData: BottomSheetData?,
    val meltaRexDialogModel: MeltaRexDialogModel?,
) : ScreenState
