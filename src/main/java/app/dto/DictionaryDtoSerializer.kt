/*
 * Encodes and decodes DictionaryDto as a title string followed by rows and columns, both lists of
 * RowDto. Each use of a list element, whether in the descriptor, serialize or deserialize, builds
 * its own ListSerializer(RowDto.serializer()) on the spot rather than sharing a cached one. On
 * decode the keys can come in any order. Each key sets one bit in seen0, and the structure is
 * accepted only when title, rows and columns have all been read.
 */
package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DictionaryDtoSerializer : KSerializer<DictionaryDto> {
    /**
     * Indices 0 title, 1 rows, 2 columns; rows and columns both hold List<RowDto>.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.valvotra.bnpl.productcard.data.remote.model.product.DictionaryDto"
    ) {
        element<String>("title")
        // Descriptors come from the same List<RowDto> serializer that encodes and decodes rows and
        // columns.
        element("rows", ListSerializer(RowDto.serializer()).descriptor)
        element("columns", ListSerializer(RowDto.serializer()).descriptor)
    }

    override fun serialize(encoder: Encoder, value: DictionaryDto) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.title)
            // Elements are written in descriptor order, so index 1 is rows and index 2 is columns;
            // swapping the indices would mislabel the two lists.
            encodeSerializableElement(
                descriptor,
                1,
                ListSerializer(RowDto.serializer()),
                value.rows
            )
            encodeSerializableElement(
                descriptor,
                2,
                ListSerializer(RowDto.serializer()),
                value.columns
            )
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DictionaryDto {
        // seen0 collects 0x1 for title, 0x2 for rows and 0x4 for columns.
        var seen0 = 0
        var title: String? = null
        var rows: List<RowDto>? = null
        var columns: List<RowDto>? = null
        decoder.beginStructure(descriptor).apply {
            var shouldDecode = true
            while (shouldDecode) {
                // -1 ends the loop once the structure has no more keys; an index outside 0 to 2
                // throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        title = decodeStringElement(descriptor, 0)
                        seen0 = seen0 or 0x00000001
                    }

                    1 -> {
                        // Passing the current rows lets the list serializer build on an earlier
                        // value if the key repeats.
                        rows = decodeSerializableElement(
                            descriptor,
                            1,
                            ListSerializer(RowDto.serializer()),
                            rows
                        )
                        seen0 = seen0 or 0x00000002
                    }

                    2 -> {
                        columns = decodeSerializableElement(
                            descriptor,
                            2,
                            ListSerializer(RowDto.serializer()),
                            columns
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
            // For example, input without columns leaves seen0 at 0x3, and 0x3 is not 0x7, so
            // columns is reported missing.
            throwMissingFieldException(seen0, 0x00000007, descriptor)
        }
        // This line is reached only with all three bits set, so none of these assertions can
        // throw.
        return DictionaryDto(title = title!!, rows = rows!!, columns = columns!!)
    }
}
