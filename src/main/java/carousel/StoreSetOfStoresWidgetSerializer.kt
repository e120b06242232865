/*
 * Converts StoreSetOfStoresWidgetContentItemDto to and from a two-element structure: a required
 * list of strings and an optional settings block. The list element uses the lazily created
 * ListSerializer kept at index 0 of the DTO's companion serializers array. childSerializers,
 * deserialize and serialize all read it through the same !!.value access. Decoding tracks the
 * elements seen in a bit mask and requires only storesB2C.
 */
package carousel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import app.serialization.ComponentDiscriminator
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer

public object StoreSetOfStoresWidgetSerializer : GeneratedSerializer<StoreSetOfStoresWidgetContentItemDto> {
    /**
     * The count 2 matches the two addElement calls. The SET_OF_STORES discriminator is attached to
     * the descriptor as a class annotation.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("store.set-of-stores-widget", this, 2).apply {
        addElement("storesB2C", false)
        addElement("generalSettings", true)
        pushClassAnnotation(ComponentDiscriminator(PolymorphicStoreItemTypesDto.SET_OF_STORES))
    }

    /**
     * Index 0 reads the companion's lazy entry, which creates the list serializer on first use.
     * Entry 0 must stay non-null, or the !! throws.
     */
    override fun childSerializers(): Array<KSerializer<*>> = let {
        arrayOf(
            StoreSetOfStoresWidgetContentItemDto.serializers[0]!!.value,
            GeneralSettingsDtoSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): StoreSetOfStoresWidgetContentItemDto {
        val descriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var loop = true
        var storesB2C: List<String>? = null
        var bitCursor = 0
        var generalSettings: GeneralSettingsDto? = null

        do {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    // Sets bit 1 once the list is read; an empty list still counts as present.
                    storesB2C = compositeDecoder.decodeSerializableElement(descriptor, 0, StoreSetOfStoresWidgetContentItemDto.serializers[0]!!.value, storesB2C)
                    bitCursor = bitCursor or 1
                }
                1 -> {
                    generalSettings = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, GeneralSettingsDtoSerializer, generalSettings)
                    bitCursor = bitCursor or 2
                }
                else -> throw UnknownFieldException(index)
            }
        } while (loop)

        compositeDecoder.endStructure(descriptor)
        // Only bit 1 is needed. Input with only generalSettings gives bitCursor 2, and 2 and 1 =
        // 0, so the missing-field error is thrown for storesB2C before the !! below runs.
        if ((bitCursor and 1) != 1) throwMissingFieldException(bitCursor, 1, descriptor)
        return StoreSetOfStoresWidgetContentItemDto(storesB2C!!, generalSettings)
    }

    /**
     * storesB2C is always written, even when empty. generalSettings is omitted when null unless
     * the format encodes defaults.
     */
    override fun serialize(encoder: Encoder, value: StoreSetOfStoresWidgetContentItemDto) {
        val descriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor, 0, StoreSetOfStoresWidgetContentItemDto.serializers[0]!!.value, value.storesB2C)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.generalSettings != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, GeneralSettingsDtoSerializer, value.generalSettings)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
