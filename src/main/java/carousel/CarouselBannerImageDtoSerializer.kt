package carousel

import mn.b0_2
import mn.d0_2
import mn.q0

public object CarouselBannerImageDtoSerializer : mn.B_2 {
    override val descriptor: kn.g_2 = d0_2(
        "com.valvotra.bnpl.shops.data.model.remote.contentitem.StoreAdsCarouselStoresWidgetContentItemDto.CarouselBannerImageDto",
        this,
        3,
    ).apply {
        // The JSON key is "image" even though the Kotlin property is imageUrl.
        k("image", false)
        k("bannerUrl", true)
        k("adsInfo", true)
    }

    /**
     * bannerUrl and adsInfo use nullable wrappers, so an explicit JSON null decodes to null
     * instead of failing.
     */
    override fun childSerializers(): Array<`in`.b_2> = arrayOf(
        q0.a,
        X4.g_2.B(q0.a),
        X4.g_2.B(AdsInfoDtoSerializer),
    )

    override fun deserialize(decoder: ln.c_2): Any {
        var imageUrl: String? = null
        var bannerUrl: String? = null
        var adsInfo: AdsInfoDto? = null
        var seen1 = 0
        var decode = true
        val input = decoder.b(descriptor)
        while (decode) {
            var decodeElementIndex = input.q(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            throw `in`.k(decodeElementIndex)
                        }
                        adsInfo = input.k(descriptor, 2, AdsInfoDtoSerializer, adsInfo) as AdsInfoDto?
                        seen1 = seen1 or 4
                    } else {
                        bannerUrl = input.k(descriptor, 1, q0.a, bannerUrl) as String?
                        seen1 = seen1 or 2
                    }
                } else {
                    // image is required and non-null; a missing key leaves bit 1 unset and the
                    // constructor rejects the object.
                    imageUrl = input.l(descriptor, 0)
                    seen1 = seen1 or 1
                }
            } else {
                decode = false
            }
        }
        input.c(descriptor)
        return CarouselBannerImageDto(seen1, imageUrl, bannerUrl, adsInfo)
    }

    override fun serialize(encoder: ln.d_2, value: Any) {
        val self = value as CarouselBannerImageDto
        val output = encoder.b(descriptor)
        output.u(descriptor, 0, self.imageUrl)

        // Optional fields are written only when non-null or when defaults are requested, so a
        // round trip preserves absent versus null.
        if (output.l(descriptor) || self.bannerUrl != null) {
            output.z(descriptor, 1, q0.a, self.bannerUrl)
        }
        if (output.l(descriptor) || self.adsInfo != null) {
            output.z(descriptor, 2, AdsInfoDtoSerializer, self.adsInfo)
        }
        output.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<`in`.b_2> =
        b0_2.b
}
