package carousel

import app.serialization.ComponentDiscriminator
import mn.b0_2
import mn.d0_2
import mn.q0
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer

public object AdsCarouselStoresWidgetSerializer : mn.B_2 {
    override val descriptor: kn.g_2 = d0_2(
        "store.ads-carousel-stores-widget",
        this,
        3,
    ).apply {
        // storeId and bannerImages are marked required and generalSettings optional, so a payload
        // without generalSettings still decodes.
        k("storeId", false)
        k("bannerImages", false)
        k("generalSettings", true)
        l(ComponentDiscriminator(22))
    }

    /**
     * Order must match element indices 0 to 2; bannerImages reuses the DTO's shared child
     * serializer so both directions agree.
     */
    override fun childSerializers(): Array<`in`.b_2> = arrayOf(
        q0.a,
        StoreAdsCarouselStoresWidgetDto.childSerializers[1].value,
        X4.g_2.B(GeneralSettingsDtoSerializer),
    )

    override fun deserialize(decoder: ln.c_2): Any {
        var bannerImages: List<CarouselBannerImageDto>? = null
        var storeId: String? = null
        var generalSettings: GeneralSettingsDto? = null
        var seen1 = 0
        var decode = true
        val input = decoder.b(descriptor)
        val childSerializers = StoreAdsCarouselStoresWidgetDto.childSerializers
        while (decode) {
            // Fields may arrive in any order; -1 ends the object and any index other than 0, 1 or
            // 2 throws.
            var decodeElementIndex = input.q(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            throw `in`.k(decodeElementIndex)
                        }
                        // Decoding a repeated key passes the previous value back in, so the last
                        // occurrence wins or is merged by the element serializer.
                        generalSettings = input.k(
                            descriptor,
                            2,
                            GeneralSettingsDtoSerializer,
                            generalSettings,
                        ) as GeneralSettingsDto?
                        seen1 = seen1 or 4
                    } else {
                        bannerImages = input.j(
                            descriptor,
                            1,
                            childSerializers[1].value,
                            bannerImages,
                        ) as List<CarouselBannerImageDto>?
                        seen1 = seen1 or 2
                    }
                } else {
                    storeId = input.l(descriptor, 0)
                    seen1 = seen1 or 1
                }
            } else {
                decode = false
            }
        }
        input.c(descriptor)
        return StoreAdsCarouselStoresWidgetDto(
            seen1,
            storeId,
            bannerImages,
            generalSettings,
        )
    }

    override fun serialize(encoder: ln.d_2, value: Any) {
        val self = value as StoreAdsCarouselStoresWidgetDto
        val output = encoder.b(descriptor)
        val childSerializers = StoreAdsCarouselStoresWidgetDto.childSerializers

        output.u(descriptor, 0, self.storeId)
        output.t(descriptor, 1, childSerializers[1].value, self.bannerImages)

        // A null generalSettings is omitted unless the output format asks for default values to be
        // encoded.
        if (output.l(descriptor) || self.generalSettings != null) {
            output.z(descriptor, 2, GeneralSettingsDtoSerializer, self.generalSettings)
        }
        output.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<`in`.b_2> =
        b0_2.b
}
