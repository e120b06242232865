/*
 * Serializer for CountedItems written in the shape of plugin-generated code, exposing two elements
 * under the serial names count and screen_name. Deserialization loops over the element indices the
 * decoder reports and fills the matching field. It records each field it sees in a bitmask that
 * goes to the CountedItems constructor. Serialization writes both fields in index order. For the
 * list element, both directions take the serializer held in CountedItems.childSerializers. The
 * file-level suppression is what lets this code reach internal kotlinx.serialization members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object SelviRexScreenSerializer : GeneratedSerializer<CountedItems> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.valvotra.bnpl.remoteconfig.api.data.datasource.model.properties.SelviRexPropertiesDto.SelviRexScreen",
        generatedSerializer = this,
        elementsCount = 2
    ).apply {
        // Both elements are registered as non-optional, and their indices 0 and 1 must match the
        // branches in deserialize and serialize.
        addElement("count", false)
        addElement("screen_name", false)
    }

    /**
     * Element serializers in descriptor order, both made nullable; index 1 reuses the value stored
     * at CountedItems.childSerializers[1].
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        (CountedItems.childSerializers[1].value as KSerializer<Any>).nullable
    )

    override fun deserialize(decoder: Decoder): CountedItems {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val args = CountedItems.childSerializers
        var deserializationPhase = true
        var screenName: List<*>? = null
        var count: Int? = null
        // bitmask of the fields that were read
        var idx = 0

        while (deserializationPhase) {
            when (val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> deserializationPhase = false
                0 -> {
                    // The previous value is passed back in, so a repeated count key is handed the
                    // earlier result; bit 1 marks count as seen.
                    count = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), count)
                    idx = idx or 1
                }
                1 -> {
                    screenName =
                        compositeDecoder.decodeNullableSerializableElement(descriptor, 1, args[1].value as KSerializer<List<*>?>, screenName)
                    // Bit 2 marks screen_name as seen; for example, input holding only screen_name
                    // leaves count null and the mask at 2.
                    idx = idx or 2
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // Closes the structure opened by beginStructure, keeping the begin and end calls paired.
        compositeDecoder.endStructure(descriptor)
        // The mask is the first constructor argument, so with both keys present CountedItems
        // receives 3.
        return CountedItems(idx, count, screenName)
    }

    override fun serialize(encoder: Encoder, value: CountedItems) {
        val instance = value
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val companion = CountedItems.Companion
        // Both elements are written even when their values are null.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), instance.count)
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            1,
            CountedItems.childSerializers[1].value as KSerializer<Any>,
            instance.items
        )
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * CountedItems takes no type parameters, so there are no type-argument serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
