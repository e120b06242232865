package app.pages.load

import app.brand2.BrandInformationBrandWidgetContentItem
import app.navigation.BrandState
import app.navigation.Content
import app.navigation.InitialError
import app.state3.StateViewModel
import app.util.launchSafely
import brand.BrandLoading
import brand.api.BrandScreenApi
import brand.infowidget.BrandInformationBrandsWidgetContentItemDto
import errors.toBaseIOException
import navigation.ShopsNavigation

/**
 * For `BrandFragment` (its view model, in no file of the tree): the brand's page from
 * [BrandScreenApi] (`GET api/v1/screens/brand`): its information widgets as the page's [Content], the first load's
 * error ([InitialError], case 5 of the merged `app.qr.web.ErrorStateUpdate`, its line moved here) and retry, back.
 */
class PageStore(
    private val api: BrandScreenApi,
    private val shopsNavigation: ShopsNavigation,
) : StateViewModel<BrandState>() {

    override fun createInitialState() = BrandState(null, BrandLoading)

    /** Loads the brand [brandId] once; a later call for the same brand keeps what is shown. */
    fun load(brandId: String) {
        if (currentState().brandId == brandId) return
        // Case 7 of the merged `app.qr.web.TextStateUpdate` (its line moved here).
        update { copy(brandId = brandId) }
        fetch(brandId)
    }

    fun retry() {
        currentState().brandId?.let(::fetch)
    }

    private fun fetch(brandId: String) {
        update { copy(uiState = BrandLoading) }
        launchSafely(onError = { e -> update { copy(uiState = InitialError(e.toBaseIOException())) } }) {
            val items = api.fetchBrand(brandId).contentItems
                .filterIsInstance<BrandInformationBrandsWidgetContentItemDto>()
                .map { BrandInformationBrandWidgetContentItem(it.brandId, it.title, it.brandDescription, null) }
            update { copy(uiState = Content(items, eridBottomSheetData = null, meltaRexDialogModel = null, informationBrandBottomSheet = null)) }
        }
    }

    fun onBack() = shopsNavigation.navigator.navigateBack()
}
