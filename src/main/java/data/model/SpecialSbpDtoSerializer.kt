/*
 * Converts SpecialSbpDto to and from a one-element structure whose wire key is id while the
 * property is specialId. Decoding fails on an absent id rather than falling back to a default.
 */
package data.model

import kotlinx.serialization.*
import kotlinx.serialization.builtins.*
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.encoding.*
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object SpecialSbpDtoSerializer : GeneratedSerializer<SpecialSbpDto> {
    /**
     * buildSerialDescriptor with StructureKind.CLASS needs InternalSerializationApi, which the
     * OptIn above covers.
     */
    override val descriptor: SerialDescriptor = buildSerialDescriptor("com.valvotra.bnpl.network.dto.PaymentOptionSbpRequest.SpecialSbpDto", StructureKind.CLASS) {
        element("id", String.serializer().descriptor)
    }


    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), )

    override fun deserialize(decoder: Decoder): SpecialSbpDto = decoder.decodeStructure(descriptor) {
        var specialId: String? = null
        while (true) {
        when (val index = decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break
            // A repeated id key simply overwrites the earlier string.
            0 -> specialId = decodeStringElement(this@SpecialSbpDtoSerializer.descriptor, index)
            else -> throw UnknownFieldException(index)
        }
        }
        // The MissingFieldException names the wire key id, not the property specialId.
        SpecialSbpDto(
            specialId = specialId ?: throw MissingFieldException("id", descriptor.serialName)    )
    }

    override fun serialize(encoder: Encoder, value: SpecialSbpDto): Unit = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor,0,value.specialId)
    }
}
