/*
 * Serializer for EarlyRepaymentSbpResponse with two required string elements. The init block
 * builds the descriptor, and every other method addresses elements by the indices 0 and 1
 * registered there, so the element order must agree across childSerializers, deserialize and
 * serialize. Decoding records which indices arrived in a bit mask and rejects input lacking either
 * field before the constructor runs.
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
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException

object EarlyRepaymentSbpResponseSerializer : GeneratedSerializer<EarlyRepaymentSbpResponse> {
    override val descriptor: SerialDescriptor

    /**
     * The order matches the descriptor indices: earlyRepaymentId first, then redirectUrl.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): EarlyRepaymentSbpResponse {
        val inputInfo = decoder.beginStructure(descriptor)
        var earlyRepaymentIdInput: String? = null
        var redirectUrlInput: String? = null
        // Bit 0x1 marks earlyRepaymentId as read and 0x2 marks redirectUrl; input with only
        // redirectUrl leaves 0x2, and 0x2 and 0x3 = 0x2 fails the check below, naming
        // earlyRepaymentId as missing.
        var rawData = 0
        var running = true
        while (running) {
            // Keys may come in any order; the loop runs until the decoder returns -1, and any
            // index above 1 is rejected as unknown.
            when (val index = inputInfo.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> {
                    earlyRepaymentIdInput = inputInfo.decodeStringElement(descriptor, 0)
                    rawData = rawData or 0x1
                }
                1 -> {
                    redirectUrlInput = inputInfo.decodeStringElement(descriptor, 1)
                    rawData = rawData or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        inputInfo.endStructure(descriptor)
        // every element is required
        if (rawData and 0x3 != 0x3) {
            throwMissingFieldException(rawData, 0x3, descriptor)
        }
        // The !! cannot throw here, because the mask check above guarantees that both values were
        // set.
        return EarlyRepaymentSbpResponse(earlyRepaymentIdInput!!, redirectUrlInput!!)
    }


    override fun serialize(encoder: Encoder, value: EarlyRepaymentSbpResponse) {
        val outputInfo = encoder.beginStructure(descriptor)
        outputInfo.encodeStringElement(
            descriptor,
            0,
            value.earlyRepaymentId
        )
        outputInfo.encodeStringElement(
            descriptor,
            1,
            value.redirectUrl
        )
        outputInfo.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    /**
     * Runs when the object is first initialised; both elements are registered as non-optional, in
     * the index order used above.
     */
    init {
        val pluginClass = PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.network.dto.EarlyRepaymentSbpResponse",
            this,
            2
        )
        pluginClass.addElement("earlyRepaymentId", false)
        pluginClass.addElement("redirectUrl", false)
        descriptor = pluginClass
    }
}
