/*
 * Converts TimestampedId to and from a structure with a required string id and an optional
 * nullable ZonedDateTime, written as newPaymentDate and taken from the timestamp property. The
 * date's serializer is not built here. It is read from slot 1 of TimestampedId.serializers and
 * cast, both for the child serializers and for each decode and encode.
 * PurchaseOptionRequestSerializer uses this object for its option element.
 */
package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PurchaseOptionRequestOptionSerializer : GeneratedSerializer<TimestampedId> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.TimestampedId", this, 2)
        .apply {
            // Required: decoding without it ends in the missing-field error after the loop.
            addElement("id", false)

            addElement("newPaymentDate", true)
        }

    /**
     * The nullable wrapper lets the date element carry an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), (TimestampedId.serializers[1]!!.value as KSerializer<ZonedDateTime>).nullable)

    override fun deserialize(decoder: Decoder): TimestampedId {
        var local1: ZonedDateTime? = null

        var index = 0
        var seen1 = 0
        var local0: String? = null
        val serializers = TimestampedId.serializers
        val input = decoder.beginStructure(descriptor)
        while (true) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }

                1 -> {
                    // The bit marks presence even when the value read is null.
                    local1 = input.decodeNullableSerializableElement(descriptor, 1, serializers[1]!!.value as KSerializer<ZonedDateTime>, local1)
                    seen1 = seen1 or 0x00000002
                }

                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // "id" is required
        if ((seen1 and 0x00000001) != 0x00000001) throwMissingFieldException(seen1, 0x00000001, descriptor)
        // Example: input with only id gives seen1 = 1, so timestamp is null. Input with id and
        // newPaymentDate set to null gives seen1 = 3, and timestamp is still null.
        return TimestampedId(
            local0!!,
            if ((seen1 and 0x00000002) == 0) null
            else local1,
        )
    }

    override fun serialize(encoder: Encoder, value: TimestampedId) {
        val serializers = TimestampedId.serializers
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        // A null timestamp is left out unless the encoder is set to write defaults. A non-null one
        // is always written through the slot-1 serializer.
        if (!output.shouldEncodeElementDefault(
                descriptor,
                1
            ) && value.timestamp == null
        ) {
        } else {
            output.encodeNullableSerializableElement(
                descriptor,
                1,
                serializers[1]!!.value as KSerializer<ZonedDateTime>,
                value.timestamp
            )
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
