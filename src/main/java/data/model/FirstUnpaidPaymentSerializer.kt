/*
 * Serializer for FirstUnpaidPayment, pairing a required string id with a required ZonedDateTime
 * paymentDate. The date goes through a serializer fetched lazily from index 1 of
 * FirstUnpaidPayment.serializers, so that array must keep the date serializer at that position for
 * childSerializers, deserialize and serialize to agree. Decoding tracks which fields arrived in a
 * bit mask and reports any missing field before it builds the object.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException

object FirstUnpaidPaymentSerializer : GeneratedSerializer<FirstUnpaidPayment> {
    override val descriptor: SerialDescriptor

    override fun childSerializers(): Array<KSerializer<*>> {
        // Slot 1 is read because paymentDate is element 1; id uses StringSerializer directly
        // instead.
        val thisSerializers = FirstUnpaidPayment.serializers
        return arrayOf(
            StringSerializer, thisSerializers[1].value as KSerializer<*>
        )
    }

    override fun deserialize(decoder: Decoder): FirstUnpaidPayment {
        val inputInfo = decoder.beginStructure(descriptor)
        val thisSerializers = FirstUnpaidPayment.serializers
        var id: String? = null
        var paymentDate: ZonedDateTime? = null
        // Bit 0x1 is set for id and 0x2 for paymentDate; reading only id gives 0x1, and 0x1 and
        // 0x3 = 0x1 fails the check below.
        var rawData = 0
        var running = true
        while (running) {
            when (val index = inputInfo.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> {
                    id = inputInfo.decodeStringElement(descriptor, 0)
                    rawData = rawData or 0x1
                }
                1 -> {
                    // The current paymentDate is passed as the previous value, and the safe cast
                    // narrows the untyped result back to ZonedDateTime.
                    paymentDate = inputInfo.decodeSerializableElement(
                        descriptor,
                        1,
                        thisSerializers[1].value as KSerializer<*>,
                        paymentDate
                    ) as? ZonedDateTime
                    rawData = rawData or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        inputInfo.endStructure(descriptor)
        // A missing id or paymentDate is reported through the mask check before the !! below.
        if ((rawData and 0x3) != 0x3) throwMissingFieldException(rawData, 0x3, descriptor)
        return FirstUnpaidPayment(id!!, paymentDate!!)
    }

    override fun serialize(encoder: Encoder, value: FirstUnpaidPayment) {
        val outputInfo = encoder.beginStructure(descriptor)
        val thisSerializers = FirstUnpaidPayment.serializers
        outputInfo.encodeStringElement(
            descriptor,
            0,
            value.id
        )
        outputInfo.encodeSerializableElement(
            descriptor,
            1,
            thisSerializers[1].value as KSerializer<Any?>,
            value.paymentDate
        )
        outputInfo.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    /**
     * Registers id and paymentDate as non-optional elements 0 and 1 in that order, matching the
     * indices used above.
     */
    init {
        val pluginClass = PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.network.dto.FirstUnpaidPayment",
            this,
            2
        )
        pluginClass.addElement("id", false)
        pluginClass.addElement("paymentDate", false)
        descriptor = pluginClass
    }
}
