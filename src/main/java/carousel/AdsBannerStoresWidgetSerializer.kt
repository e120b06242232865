/*
 * Converts ItemsAdsBannerStoresWidgetContentItemDto to and from any kotlinx.serialization format
 * as a six-element structure. The descriptor fixes each element's name, index and optional flag,
 * and childSerializers, deserialize and serialize all rely on those same indices, so the four must
 * change together. Decoding reads elements in whatever order the format yields them and records
 * each one seen in a bit mask; only image is required. Nested image and ads data go through
 * ImageDtoSerializer2 and AdsInfoDtoSerializer, and the settings block goes through
 * GeneralSettingsDtoSerializer.
 */
package carousel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import app.serialization.ComponentDiscriminator
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer

public object AdsBannerStoresWidgetSerializer : GeneratedSerializer<ItemsAdsBannerStoresWidgetContentItemDto> {
    /**
     * The count 6 must equal the number of addElement calls. The second argument marks whether the
     * element may be absent on input, so image is the only mandatory element. The pushed
     * ComponentDiscriminator places the ADS_BANNER value among the descriptor's class annotations,
     * where code that reads those annotations can find it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("items.ads-banner-stores-widget", this, 6).apply {
        addElement("image", false)
        addElement("bannerUrl", true)
        addElement("webLink", true)
        addElement("androidDeeplink", true)
        addElement("adsInfo", true)
        addElement("generalSettings", true)
        pushClassAnnotation(ComponentDiscriminator(PolymorphicBannerTypesDto.ADS_BANNER))
    }

    /**
     * Entry i is the serializer for element i. The library builds element descriptors from this
     * list, so its order must match the addElement calls above.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ImageDtoSerializer2,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            AdsInfoDtoSerializer.nullable,
            GeneralSettingsDtoSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): ItemsAdsBannerStoresWidgetContentItemDto {
        val descriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var loop = true
        // Bit i is set once element i has been read: 1 for image, 2 for bannerUrl, and so on up to
        // 0x20 for generalSettings.
        var bitCursor = 0
        var image: ImageDto2? = null
        var bannerUrl: String? = null
        var webLink: String? = null
        var androidDeeplink: String? = null
        var adsInfo: AdsInfoDto? = null
        var generalSettings: GeneralSettingsDto? = null

        do {
            // decodeElementIndex returns -1 when no elements remain, which ends the loop; any
            // index outside 0..5 is rejected with UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    image = compositeDecoder.decodeSerializableElement(descriptor, 0, ImageDtoSerializer2, image)
                    bitCursor = bitCursor or 1
                }
                1 -> {
                    bannerUrl = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, bannerUrl)
                    bitCursor = bitCursor or 2
                }
                2 -> {
                    webLink = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, webLink)
                    bitCursor = bitCursor or 4
                }
                3 -> {
                    androidDeeplink = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, androidDeeplink)
                    bitCursor = bitCursor or 8
                }
                4 -> {
                    adsInfo = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, AdsInfoDtoSerializer, adsInfo)
                    bitCursor = bitCursor or 0x10
                }
                5 -> {
                    generalSettings = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, GeneralSettingsDtoSerializer, generalSettings)
                    bitCursor = bitCursor or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        } while (loop)

        compositeDecoder.endStructure(descriptor)
        // Only bit 1 (image) is required. For input holding just bannerUrl and webLink, bitCursor
        // is 2 or 4 = 6, and 6 and 1 = 0, so the call throws and names image before the !! below
        // is reached; absent optional elements simply stay null.
        if ((bitCursor and 1) != 1) throwMissingFieldException(bitCursor, 1, descriptor)
        return ItemsAdsBannerStoresWidgetContentItemDto(image!!, bannerUrl, webLink, androidDeeplink, adsInfo, generalSettings)
    }

    /**
     * image is always written. Each nullable element is written when it is non-null or when the
     * format asks for default values to be encoded; otherwise a null field is left out and reads
     * back as null.
     */
    override fun serialize(encoder: Encoder, value: ItemsAdsBannerStoresWidgetContentItemDto) {
        val descriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor, 0, ImageDtoSerializer2, value.image)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.bannerUrl != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.bannerUrl)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.webLink != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.webLink)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.androidDeeplink != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.androidDeeplink)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.adsInfo != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, AdsInfoDtoSerializer, value.adsInfo)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.generalSettings != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, GeneralSettingsDtoSerializer, value.generalSettings)
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * The class has no type parameters, so there are no serializers to supply here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
