package preferences

import app.screen.ScreenApi
import app.serialization.CarouselStoresWidgetContentItemDto
import app.serializer.CarouselPromotionWidgetContentItemDto
import app.serializer.MediaContentDto
import app.widget.content.CarouselStoresWidgetContentItem
import app.widget.content.Store
import javax.inject.Inject
import promo.widget.AdsInfo
import promo.widget.CarouselPromotionWidgetContentItem
import promo.widget.MediaContent
import promo.widget.Promo

/**
 * Gap filled for `app.offer.ui.StoreViewModel`: the main screen's content, loaded from `GET api/v1/screens/main`
 * ([ScreenApi]) and mapped to the items the screen draws; widgets of kinds the screen doesn't draw are left out.
 */
class PreferencesStore @Inject constructor(private val api: ScreenApi) {

    /** The content items; [isVisible] tells whether the screen is shown (the caller tracks the impression). */
    suspend fun loadStores(isVisible: Boolean): List<Any> =
        api.fetchMainScreen().items.mapNotNull { item ->
            when (item) {
                is CarouselStoresWidgetContentItemDto ->
                    CarouselStoresWidgetContentItem(item.title, item.stores.map { Store(it.itemId, it.name, it.logo?.url) }, null)
                is CarouselPromotionWidgetContentItemDto ->
                    CarouselPromotionWidgetContentItem(item.title, item.promos.map { promo ->
                        Promo(
                            promo.name, promo.title, promo.subtitle, promo.url, promo.gradient, promo.image?.toMedia(),
                            promo.video?.toMedia(), promo.logo.toMedia(),
                            promo.adsInfo?.let { AdsInfo(it.adsBadgeText, it.adsBottomSheetTitle, it.adsBottomSheetText) },
                        )
                    }, null)
                else -> null
            }
        }

    private fun MediaContentDto.toMedia() = MediaContent(url)
}
