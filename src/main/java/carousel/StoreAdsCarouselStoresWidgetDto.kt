package carousel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

/**
 * For [AdsCarouselStoresWidgetSerializer] (`store.ads-carousel-stores-widget`): the store page's ads
 * carousel, built from the serializer's seen-mask and fields.
 */
data class StoreAdsCarouselStoresWidgetDto(
    val storeId: String,
    val bannerImages: List<CarouselBannerImageDto>,
    val generalSettings: GeneralSettingsDto?,
) : ContentItemDto {

    constructor(seen1: Int, storeId: String?, bannerImages: List<CarouselBannerImageDto>?, generalSettings: GeneralSettingsDto?) : this(
        // storeId (1) and bannerImages (2) are required.
        storeId = if (seen1 and 3 != 3) {
            throwMissingFieldException(seen1, 3, AdsCarouselStoresWidgetSerializer.descriptor)
            storeId!!
        } else storeId!!,
        bannerImages = bannerImages!!,
        generalSettings = if (seen1 and 4 == 0) null else generalSettings,
    )

    companion object {
        /** Element serializers by index, as the serializer reads them: only bannerImages (1) needs one. */
        val childSerializers: Array<Lazy<KSerializer<List<Any>>>> =
            Array(2) { lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CarouselBannerImageDtoSerializer) } }
    }
}
