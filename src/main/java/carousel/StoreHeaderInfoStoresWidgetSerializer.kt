/*
 * Converts StoreHeaderInfoStoresWidgetContentItemDto to and from a six-element structure. The
 * descriptor fixes the element names, indices and optional flags, and childSerializers,
 * deserialize and serialize reuse them. Decoding accepts elements in any order, records each in a
 * bit mask, and checks that storeId, isHeader, name and isInWishlist all arrived before it builds
 * the object. Encoding writes the four required elements every time and writes the two nullable
 * ones only when present or when the format encodes defaults.
 */
package carousel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.BooleanSerializer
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

public object StoreHeaderInfoStoresWidgetSerializer : GeneratedSerializer<StoreHeaderInfoStoresWidgetContentItemDto> {
    /**
     * The six addElement calls match the count 6; subtitle and generalSettings are the only
     * elements marked optional. The STORE_HEADER_INFO discriminator is attached to the descriptor
     * as a class annotation.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("store.header-info-stores-widget", this, 6).apply {
        addElement("storeId", false)
        addElement("isHeader", false)
        addElement("name", false)
        addElement("subtitle", true)
        addElement("isInWishlist", false)
        addElement("generalSettings", true)
        pushClassAnnotation(ComponentDiscriminator(PolymorphicStoreItemTypesDto.STORE_HEADER_INFO))
    }

    /**
     * The order matches the element indices, with the two booleans at indices 1 and 4 between the
     * string elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = let {
        val stringSerializer = StringSerializer
        arrayOf(
            stringSerializer,
            BooleanSerializer,
            stringSerializer,
            stringSerializer.nullable,
            BooleanSerializer,
            GeneralSettingsDtoSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): StoreHeaderInfoStoresWidgetContentItemDto {
        val descriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var loop = true
        var bitCursor = 0
        var storeId: String? = null
        // The Boolean locals start as false but are still required. The bit check after the loop,
        // not these defaults, decides whether they were present.
        var isHeader = false
        var name: String? = null
        var subtitle: String? = null
        var isInWishlist = false
        var generalSettings: GeneralSettingsDto? = null

        do {
            // -1 means no elements remain; any index outside 0..5 throws UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    storeId = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitCursor = bitCursor or 1
                }
                1 -> {
                    isHeader = compositeDecoder.decodeBooleanElement(descriptor, 1)
                    bitCursor = bitCursor or 2
                }
                2 -> {
                    name = compositeDecoder.decodeStringElement(descriptor, 2)
                    bitCursor = bitCursor or 4
                }
                3 -> {
                    subtitle = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, subtitle)
                    bitCursor = bitCursor or 8
                }
                4 -> {
                    isInWishlist = compositeDecoder.decodeBooleanElement(descriptor, 4)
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
        // 0x17 = 1 + 2 + 4 + 0x10 covers storeId, isHeader, name and isInWishlist, which leaves
        // subtitle (8) and generalSettings (0x20) optional. Input that lacks isHeader gives at
        // most 1 or 4 or 8 or 0x10 or 0x20 = 0x3D, and 0x3D and 0x17 = 0x15, so the missing-field
        // error is thrown.
        if ((bitCursor and 0x17) != 0x17) throwMissingFieldException(bitCursor, 0x17, descriptor)
        return StoreHeaderInfoStoresWidgetContentItemDto(storeId!!, isHeader, name!!, subtitle, isInWishlist, generalSettings)
    }

    /**
     * The required elements are written every time, in index order. The nullable ones are skipped
     * when null unless the format asks for defaults.
     */
    override fun serialize(encoder: Encoder, value: StoreHeaderInfoStoresWidgetContentItemDto) {
        val descriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.storeId)
        compositeEncoder.encodeBooleanElement(descriptor, 1, value.isHeader)
        compositeEncoder.encodeStringElement(descriptor, 2, value.name)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.subtitle != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.subtitle)
        }
        compositeEncoder.encodeBooleanElement(descriptor, 4, value.isInWishlist)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.generalSettings != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, GeneralSettingsDtoSerializer, value.generalSettings)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
