/*
 * Converts CarouselBannerImageDto to and from a three-element structure named image, bannerUrl and
 * adsInfo, where only image is required. Deserialize collects the elements into locals in any
 * order, marks each one as seen in a bit mask, and passes the mask and values to the DTO's
 * secondary constructor. That constructor raises a missing-field error when image never arrived
 * and sets absent optional fields to null. Serialize writes the same indices back and leaves out
 * null optional fields unless the format encodes defaults.
 */
package carousel

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer

public object CarouselBannerImageDtoSerializer : GeneratedSerializer<Any> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.shops.data.model.remote.contentitem.StoreAdsCarouselStoresWidgetContentItemDto.CarouselBannerImageDto",
        this,
        3,
    ).apply {
        // The serial name "image" differs from the property imageUrl, so input must use the key
        // image.
        addElement("image", false)
        addElement("bannerUrl", true)
        addElement("adsInfo", true)
    }

    /**
     * Order must match the descriptor: index 0 is a plain string, and indices 1 and 2 accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer.nullable,
        AdsInfoDtoSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): Any {
        var imageUrl: String? = null
        var bannerUrl: String? = null
        var adsInfo: AdsInfoDto? = null
        var seen1 = 0
        var decode = true
        val input = decoder.beginStructure(descriptor)
        while (decode) {
            var decodeElementIndex = input.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            throw UnknownFieldException(decodeElementIndex)
                        }
                        adsInfo = input.decodeNullableSerializableElement(descriptor, 2, AdsInfoDtoSerializer, adsInfo)
                        // Example: {"image":"a.png","adsInfo":null} sets bits 1 and 4, so seen1 =
                        // 5. bannerUrl stays null because bit 2 is clear.
                        seen1 = seen1 or 4
                    } else {
                        bannerUrl = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, bannerUrl)
                        seen1 = seen1 or 2
                    }
                } else {
                    imageUrl = input.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 1
                }
            } else {
                decode = false
            }
        }
        input.endStructure(descriptor)
        // When bit 1 is clear, the constructor's throwMissingFieldException call throws before its
        // imageUrl!! runs. An input without image therefore fails with a missing-field error, not
        // a null pointer error.
        return CarouselBannerImageDto(seen1, imageUrl, bannerUrl, adsInfo)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        val self = value as CarouselBannerImageDto
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, self.imageUrl)

        // Leaving out a null bannerUrl still round-trips: an absent key decodes back to null
        // through the constructor's seen1 check.
        if (output.shouldEncodeElementDefault(descriptor, 1) || self.bannerUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, self.bannerUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || self.adsInfo != null) {
            output.encodeNullableSerializableElement(descriptor, 2, AdsInfoDtoSerializer, self.adsInfo)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY
}
