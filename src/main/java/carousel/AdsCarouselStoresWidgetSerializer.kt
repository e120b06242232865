/*
 * Converts a store ads-carousel widget between its serialized form and
 * StoreAdsCarouselStoresWidgetDto, which has three elements: a string storeId, a list of banner
 * images and optional general settings. The descriptor fixes each element's index, and
 * deserialize, serialize and childSerializers all rely on those same indices, so reordering
 * elements means changing all three together. Deserialize records each decoded element as a bit in
 * seen1 and passes that mask to the DTO constructor along with the values.
 */
package carousel

import app.serialization.ComponentDiscriminator
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer

public object AdsCarouselStoresWidgetSerializer : GeneratedSerializer<Any> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "store.ads-carousel-stores-widget",
        this,
        3,
    ).apply {
        // The second argument marks optionality: storeId and bannerImages must be present, while
        // generalSettings may be missing from input.
        addElement("storeId", false)
        addElement("bannerImages", false)
        addElement("generalSettings", true)
        // Attaches a ComponentDiscriminator annotation to the descriptor, so code that reads
        // descriptor annotations can find it.
        pushClassAnnotation(ComponentDiscriminator(22))
    }

    /**
     * Entries follow descriptor order. The list serializer is entry 1 of the DTO's own
     * childSerializers table, the same entry that deserialize and serialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StoreAdsCarouselStoresWidgetDto.childSerializers[1].value,
        GeneralSettingsDtoSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): Any {
        var bannerImages: List<CarouselBannerImageDto>? = null
        var storeId: String? = null
        var generalSettings: GeneralSettingsDto? = null
        var seen1 = 0
        var decode = true
        val input = decoder.beginStructure(descriptor)
        val childSerializers = StoreAdsCarouselStoresWidgetDto.childSerializers
        // Keys may arrive in any order. decodeElementIndex returns -1
        // (CompositeDecoder.DECODE_DONE) once no elements remain, and any index outside 0..2
        // throws UnknownFieldException.
        while (decode) {
            var decodeElementIndex = input.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            throw UnknownFieldException(decodeElementIndex)
                        }
                        generalSettings = input.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            GeneralSettingsDtoSerializer,
                            generalSettings,
                        )
                        // Bits are 1 for storeId, 2 for bannerImages and 4 for generalSettings, so
                        // input carrying only storeId and bannerImages gives seen1 = 1 or 2 = 3.
                        seen1 = seen1 or 4
                    } else {
                        // When the key repeats, the previously decoded list is handed to the
                        // decoder as the old value. A repeated storeId simply overwrites the
                        // earlier one.
                        bannerImages = input.decodeSerializableElement(
                            descriptor,
                            1,
                            childSerializers[1].value,
                            bannerImages,
                        ) as List<CarouselBannerImageDto>?
                        seen1 = seen1 or 2
                    }
                } else {
                    storeId = input.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 1
                }
            } else {
                decode = false
            }
        }
        input.endStructure(descriptor)
        return StoreAdsCarouselStoresWidgetDto(
            seen1,
            storeId,
            bannerImages,
            generalSettings,
        )
    }

    override fun serialize(encoder: Encoder, value: Any) {
        val self = value as StoreAdsCarouselStoresWidgetDto
        val output = encoder.beginStructure(descriptor)
        val childSerializers = StoreAdsCarouselStoresWidgetDto.childSerializers

        output.encodeStringElement(descriptor, 0, self.storeId)
        output.encodeSerializableElement(descriptor, 1, childSerializers[1].value, self.bannerImages)

        // Both required elements are always written. generalSettings is skipped when null unless
        // the format asks for default values to be encoded.
        if (output.shouldEncodeElementDefault(descriptor, 2) || self.generalSettings != null) {
            output.encodeNullableSerializableElement(descriptor, 2, GeneralSettingsDtoSerializer, self.generalSettings)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY
}
