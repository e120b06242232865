/*
 * Converts ItemDto to and from a structured format with kotlinx.serialization using a two-element
 * descriptor. deserialize records each element it reads in a bitmask and passes the mask with the
 * values to ItemDto's mask-taking constructor. serialize writes both strings unconditionally.
 */
package data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object OrderItemDtoSerializer : GeneratedSerializer<ItemDto> {
    /**
     * Both elements are marked required. The element count 2 must match the addElement calls and
     * the two entries in childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.network.dto.GetOrdersResponse.OrderDto.ItemDto",
        this, 2
    ).apply { addElement("id", false) }
        .apply {
            addElement(
                "name",
                false
            )
        }

    final override fun childSerializers(): Array<KSerializer<*>> = kotlin.arrayOf(
        String.serializer(),
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): ItemDto {
        val descriptor: SerialDescriptor = this.descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var parsingContinue: Boolean = true
        var seenMask: Int = 0
        var id: String? = null
        var title: String? = null
        var index: Int
        while (parsingContinue) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> parsingContinue = false
                // Elements may arrive in either order. Reading both gives seenMask 1 or 2 = 3,
                // while reading only name gives 2.
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }

                1 -> {
                    // The serial key name is stored in the local title and written from
                    // value.title.
                    title = input.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure closes the structure opened by beginStructure and must run before the
        // result is returned.
        input.endStructure(descriptor)
        // Missing elements leave their locals null; the constructor gets the mask to tell which
        // ones were read.
        return ItemDto(seenMask, id, title)
    }

    override fun serialize(encoder: Encoder, value: ItemDto) {
        val descriptor: SerialDescriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Write order follows the descriptor indexes: id at 0, title at 1.
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.title)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
}
