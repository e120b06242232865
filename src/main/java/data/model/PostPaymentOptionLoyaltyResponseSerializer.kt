/*
 * Converts PostPaymentOptionLoyaltyResponse to and from a two-element structure: a payments list
 * under the key payment and a nullable shiftMaxDays integer, both optional. Encoding drops each
 * element that holds its default, an empty list or null, unless the encoder is set to encode
 * defaults. Decoding collects both values and a presence mask, with bit 1 for payment and bit 2
 * for shiftMaxDays. It then hands them to the response constructor, passing shiftMaxDays before
 * the list.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [PostPaymentOptionLoyaltyResponse] class.
 */
object PostPaymentOptionLoyaltyResponseSerializer :
    GeneratedSerializer<PostPaymentOptionLoyaltyResponse> {
    override val descriptor: SerialDescriptor
    /**
     * Slot 0 supplies the list serializer. serialize, deserialize and childSerializers all read it
     * with a non-null assertion.
     */
    private val _childSerializers = PostPaymentOptionLoyaltyResponse.serializers

    init {
        val generatedDescriptor = PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.network.dto.PostPaymentOptionLoyaltyResponse", this, 2
        )
        // The key payment is filled from the property payments, so the key and the property name
        // differ.
        generatedDescriptor.addElement("payment", true)
        generatedDescriptor.addElement("shiftMaxDays", true)
        descriptor = generatedDescriptor
    }

    override fun serialize(encoder: Encoder, value: PostPaymentOptionLoyaltyResponse) {
        val output = encoder.beginStructure(descriptor)
        val serializers = _childSerializers
        // An empty list of any class equals emptyList(), so it is omitted.
        if (output.shouldEncodeElementDefault(
                descriptor,
                0
            ) || value.payments != emptyList<Any>()
        ) {
            output.encodeSerializableElement(
                descriptor,
                0,
                serializers[0]!!.value as KSerializer<Any?>,
                value.payments
            )
        }
        // When defaults are encoded, a null value is written as an explicit null. Otherwise a null
        // value is skipped.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.shiftMaxDays != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                1,
                IntSerializer,
                value.shiftMaxDays
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PostPaymentOptionLoyaltyResponse {
        val input = decoder.beginStructure(descriptor)
        val serializers = _childSerializers
        var seen = 0
        var local0: List<Any>? = null
        // Null covers both a missing key and an explicit null in the input. Only mask bit 2 tells
        // the two apart.
        var local1: Int? = null
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    // Passing the previous list lets the format decide how a repeated key combines
                    // with it.
                    local0 = input.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0]!!.value,
                        local0
                    ) as List<Any>
                    seen = seen or 1
                }

                1 -> {
                    local1 =
                        input.decodeNullableSerializableElement(descriptor, 1, IntSerializer, local1)
                    seen = seen or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // the bitmask tells the constructor which fields were present
        return PostPaymentOptionLoyaltyResponse(seen, local1, local0)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = _childSerializers
        // Index 1 must be the nullable IntSerializer, to match the nullable encode and decode
        // calls above.
        return arrayOf(serializers[0]!!.value, IntSerializer.nullable)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY
}
