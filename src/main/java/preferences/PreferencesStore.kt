package preferences

import app.screen.ScreenApi
import app.serialization.CarouselStoresWidgetContentItemDto
import app.serializer.CarouselPromotionWidgetContentItemDto
import app.serializer.MediaContentDto
import app.widget.content.CarouselStoresWidgetContentItem
import app.widget.content.Store
import app.serialization.BrandZoneWidgetContentItemDto
import app.serialization.BrandZoneProductDto
import app.widget.content.BannerProduct
import app.widget.content.BrandZoneWidgetContentItem
import app.widget.content.External
import app.widget.content.Image
import app.widget.content.Internal
import app.widget.content.Video
import app.widget.content2.ItemsAdsBannerStoresWidgetContentItem
import carousel.ItemsAdsBannerStoresWidgetContentItemDto
import javax.inject.Inject
import promo.widget.AdsInfo
import promo.widget.CarouselPromotionWidgetContentItem
import promo.widget.MediaContent
import promo.widget.Promo

/**
 * For `app.offer.ui.StoreViewModel`: the main screen's content, loaded from `GET api/v1/screens/main`
 * ([ScreenApi]) and mapped to the items the screen draws (store and promotion carousels, brand zones,
 * ads banners); widgets of kinds the screen doesn't draw are left out.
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
                is BrandZoneWidgetContentItemDto -> BrandZoneWidgetContentItem(
                    item.title,
                    item.logoMedia.imageUrl,
                    item.storeId?.let(::Internal) ?: External(item.redirectUrl.orEmpty()),
                    item.brandBannerVideo?.let { Video(it.videoUrl) } ?: Image(item.brandBannerImage?.imageUrl.orEmpty()),
                    AdsInfo(item.adsInfo.adsBadgeText, item.adsInfo.adsBottomSheetTitle, item.adsInfo.adsBottomSheetText),
                    item.bannerProducts.orEmpty().filterIsInstance<BrandZoneProductDto>().map {
                        BannerProduct(it.id, it.partnerLogo.imageUrl, it.isInWishlist, it.name, it.actualPrice, it.fullPrice, it.shopsName)
                    },
                    null,
                )
                is ItemsAdsBannerStoresWidgetContentItemDto -> ItemsAdsBannerStoresWidgetContentItem(
                    app.garlevik.Image(item.image.url), item.bannerUrl, item.webLink, item.androidDeeplink, null, null,
                )
                else -> null
            }
        }

    private fun MediaContentDto.toMedia() = MediaContent(url)
}
