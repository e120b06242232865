/*
 * Converts StoreInformationStoresWidgetContentItemDto to and from a four-element structure of
 * three required strings and an optional settings block. The descriptor's indices drive
 * childSerializers, deserialize and serialize alike, so all of them must stay in step. Decoding
 * collects elements in any order and marks each in a bit mask. The result is built only after all
 * three strings are confirmed present.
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

public object StoreInformationStoresWidgetSerializer : GeneratedSerializer<StoreInformationStoresWidgetContentItemDto> {
    /**
     * The count 4 matches the addElement calls, and only generalSettings may be absent. The
     * STORE_INFORMATION discriminator is attached to the descriptor as a class annotation.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("store.information-stores-widget", this, 4).apply {
        addElement("storeId", false)
        addElement("title", false)
        addElement("storeDescription", false)
        addElement("generalSettings", true)
        pushClassAnnotation(ComponentDiscriminator(PolymorphicStoreItemTypesDto.STORE_INFORMATION))
    }

    /**
     * Three string serializers cover indices 0 to 2, followed by the nullable settings serializer
     * for index 3.
     */
    override fun childSerializers(): Array<KSerializer<*>> = let {
        val stringSerializer = StringSerializer
        arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            GeneralSettingsDtoSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): StoreInformationStoresWidgetContentItemDto {
        val descriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var loop = true
        var bitCursor = 0
        var storeId: String? = null
        var title: String? = null
        var storeDescription: String? = null
        var generalSettings: GeneralSettingsDto? = null

        do {
            // -1 ends the loop; any index other than 0..3 throws UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    storeId = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitCursor = bitCursor or 1
                }
                1 -> {
                    title = compositeDecoder.decodeStringElement(descriptor, 1)
                    bitCursor = bitCursor or 2
                }
                2 -> {
                    storeDescription = compositeDecoder.decodeStringElement(descriptor, 2)
                    bitCursor = bitCursor or 4
                }
                3 -> {
                    generalSettings = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, GeneralSettingsDtoSerializer, generalSettings)
                    bitCursor = bitCursor or 8
                }
                else -> throw UnknownFieldException(index)
            }
        } while (loop)

        compositeDecoder.endStructure(descriptor)
        // 7 covers bits 1, 2 and 4, for storeId, title and storeDescription. Input with only
        // storeId and generalSettings gives 1 or 8 = 9, and 9 and 7 = 1, so the library throws and
        // reports title and storeDescription as missing.
        if ((bitCursor and 7) != 7) throwMissingFieldException(bitCursor, 7, descriptor)
        // The !! unwraps rely on the check above. generalSettings passes through as null when it
        // was absent.
        return StoreInformationStoresWidgetContentItemDto(storeId!!, title!!, storeDescription!!, generalSettings)
    }

    /**
     * The three strings are always written. generalSettings is written when non-null or when the
     * format encodes defaults; otherwise it is omitted and decodes back to null.
     */
    override fun serialize(encoder: Encoder, value: StoreInformationStoresWidgetContentItemDto) {
        val descriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.storeId)
        compositeEncoder.encodeStringElement(descriptor, 1, value.title)
        compositeEncoder.encodeStringElement(descriptor, 2, value.storeDescription)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.generalSettings != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, GeneralSettingsDtoSerializer, value.generalSettings)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
