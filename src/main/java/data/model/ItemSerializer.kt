/*
 * Serializer for Item with three required elements: two strings and a float. The descriptor built
 * in init fixes index 0 for id, 1 for title and 2 for quantity, and childSerializers, deserialize
 * and serialize all rely on that order. The wire key for title is name, so the Kotlin property and
 * the serialized field have different names.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException

object ItemSerializer : GeneratedSerializer<Item> {
    override val descriptor: SerialDescriptor

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        FloatSerializer
    )

    override fun deserialize(decoder: Decoder): Item {
        val inputInfo = decoder.beginStructure(descriptor)
        var id: String? = null
        var title: String? = null
        var quantity: Float? = null
        // Bits 0x1, 0x2 and 0x4 track id, title and quantity; a complete object yields 0x7, while
        // a missing quantity leaves 0x3, and 0x3 and 0x7 = 0x3 triggers the missing field error
        // for quantity.
        var rawData = 0
        var running = true
        while (running) {
            // Each index is decoded as it appears until -1 ends the object; an index above 2 is
            // rejected as unknown.
            when (val index = inputInfo.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> {
                    id = inputInfo.decodeStringElement(descriptor, 0)
                    rawData = rawData or 0x1
                }
                1 -> {
                    title = inputInfo.decodeStringElement(descriptor, 1)
                    rawData = rawData or 0x2
                }
                2 -> {
                    quantity = inputInfo.decodeFloatElement(descriptor, 2)
                    rawData = rawData or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        inputInfo.endStructure(descriptor)
        // every element is required
        if (rawData and 0x7 != 0x7) {
            throwMissingFieldException(rawData, 0x7, descriptor)
        }
        // The !! calls cannot throw here, because reaching this line means all three mask bits
        // were set.
        return Item(id!!, title!!, quantity!!)
    }

    override fun serialize(encoder: Encoder, value: Item) {
        val outputInfo = encoder.beginStructure(descriptor)
        outputInfo.encodeStringElement(
            descriptor,
            0,
            value.id
        )
        outputInfo.encodeStringElement(
            descriptor,
            1,
            value.title
        )
        outputInfo.encodeFloatElement(
            descriptor,
            2,
            value.quantity
        )
        outputInfo.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    init {
        val pluginClass = PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.network.dto.GetOrderDetailsResponse.Order.Item",
            this,
            3
        )
        pluginClass.addElement("id", false)
        // The serialized key is name even though the property is title; changing it changes the
        // field that title is read from and written to.
        pluginClass.addElement("name", false)
        pluginClass.addElement("quantity", false)
        descriptor = pluginClass
    }
}
