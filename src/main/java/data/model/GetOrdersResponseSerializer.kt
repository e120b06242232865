/*
 * Encodes and decodes GetOrdersResponse, a structure with one required element, orders. That
 * element is handled by the lazily built serializer at index 0 of GetOrdersResponse.serializers.
 * serialize always writes the list. deserialize reads it, records its presence in the mask and
 * passes the mask and the possibly null list to the response constructor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [GetOrdersResponse] class.
 */
object GetOrdersResponseSerializer : GeneratedSerializer<GetOrdersResponse> {
    override val descriptor: SerialDescriptor
    /**
     * Slot 0 must be non-null, because both serialize and deserialize read it with a non-null
     * assertion.
     */
    private val _childSerializers = GetOrdersResponse.serializers

    init {
        val generatedDescriptor = PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.network.dto.GetOrdersResponse", this, 1
        )
        // Marked required, so serialize writes the list with no default check.
        generatedDescriptor.addElement("orders", false)
        descriptor = generatedDescriptor
    }

    override fun serialize(encoder: Encoder, value: GetOrdersResponse) {
        val output = encoder.beginStructure(descriptor)
        val serializers = _childSerializers
        output.encodeSerializableElement(
            descriptor,
            0,
            serializers[0]!!.value as KSerializer<Any?>,
            value.orders
        )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GetOrdersResponse {
        val input = decoder.beginStructure(descriptor)
        val serializers = _childSerializers
        var seen = 0
        // Stays null, and seen stays 0, when the orders key never appears.
        var local0: List<Any>? = null
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    local0 = input.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0]!!.value as KSerializer<Any?>,
                        local0
                    ) as List<Any>
                    // With a single element, assigning 1 gives the same mask as or-ing it in.
                    seen = 1
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // the bitmask tells the constructor which fields were present
        return GetOrdersResponse(seen, local0)
    }

    /**
     * Reads the companion array directly rather than _childSerializers. Both refer to the same
     * array, so the same slot is used.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        GetOrdersResponse.serializers[0]!!.value as KSerializer<*>
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY
}
