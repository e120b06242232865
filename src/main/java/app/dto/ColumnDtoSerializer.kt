/*
 * Encodes and decodes ColumnDto as a three-element structure: key and mainValue as strings, and
 * cells as a list of ProductItemDto. Both directions take the list serializer from
 * ColumnDto.fieldSerializers slot 2, so the descriptor and the actual encoding share one lazily
 * built instance. Decoding records which elements arrived in the seen0 bitmask and rejects the
 * input unless all three did.
 */
package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ColumnDtoSerializer : KSerializer<ColumnDto> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.valvotra.bnpl.productcard.data.remote.model.product.ColumnDto"
    ) {
        element<String>("key")
        element<String>("mainValue")
        // Reading value here forces the lazy list serializer to be built when this object is first
        // initialised.
        element("cells", ColumnDto.fieldSerializers[2]!!.value.descriptor)
    }

    override fun serialize(encoder: Encoder, value: ColumnDto) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.key)
            encodeStringElement(descriptor, 1, value.mainValue)
            encodeSerializableElement(descriptor, 2, ColumnDto.fieldSerializers[2]!!.value, value.cells)
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ColumnDto {
        // Bits 0x1, 0x2 and 0x4 mark key, mainValue and cells as read; input with only key and
        // cells leaves seen0 at 0x5.
        var seen0 = 0
        var key: String? = null
        var mainValue: String? = null
        var cells: List<ProductItemDto>? = null
        decoder.beginStructure(descriptor).apply {
            var shouldDecode = true
            while (shouldDecode) {
                // Elements may arrive in any order; -1 ends the loop and any other index not in
                // the descriptor throws.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        key = decodeStringElement(descriptor, 0)
                        seen0 = seen0 or 0x00000001
                    }

                    1 -> {
                        mainValue = decodeStringElement(descriptor, 1)
                        seen0 = seen0 or 0x00000002
                    }

                    2 -> {
                        // The current cells value is passed in so the list serializer may build on
                        // it if the key appears twice.
                        cells = decodeSerializableElement(
                            descriptor,
                            2,
                            ColumnDto.fieldSerializers[2]!!.value,
                            cells
                        )
                        seen0 = seen0 or 0x00000004
                    }

                    -1 -> shouldDecode = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }.endStructure(descriptor)
        // All three elements are required
        if ((seen0 and 0x00000007) != 0x00000007) {
            throwMissingFieldException(seen0, 0x00000007, descriptor)
        }
        // These assertions cannot fail, because the mask check above has already thrown for any
        // missing element.
        return ColumnDto(key = key!!, mainValue = mainValue!!, cells = cells!!)
    }
}
