// UnknownFieldException is only published for generated serializers
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dto

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object UpsaleCardInfoSerializer : GeneratedSerializer<UpsaleCardInfo> {
    /**
     * Six elements; paymentSystem and deletionAvailableDays carry true and may be absent, while
     * the other four are required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.UpsaleCardInfo", this, 6).apply {
         addElement("id", false)
         addElement("cardNumber", false)
         addElement("cardNumberExtended", false)
         addElement("paymentSystem", true)
         addElement("isDeletionPossible", false)
         addElement("deletionAvailableDays", true)
    }

    /**
     * One String serializer serves indices 0 to 2 and, made nullable, indices 3 and 5; index 4 is
     * the Boolean, so the entries line up with the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            Boolean.serializer(),
            stringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): UpsaleCardInfo {
        val at = descriptor
        val decoded = decoder.beginStructure(at)

        // Required strings start null and the required isDeletionPossible starts false; which ones
        // were really read is kept only in bits.
        var slot0: String? = null
        var slot1: String? = null
        var slot2: String? = null
        var slot3: String? = null
        var slot4 = false
        var slot5: String? = null
        // bit n is set once element n has been read
        var bits = 0

        var looping = true
        while (looping) {
            // Decodes until -1; an index above 5 throws UnknownFieldException.
            val index = decoded.decodeElementIndex(at)
            when (index) {
                -1 -> looping = false
                0 -> {
                    slot0 = decoded.decodeStringElement(at, 0)
                    bits = bits or 1
                }
                1 -> {
                    slot1 = decoded.decodeStringElement(at, 1)
                    bits = bits or 2
                }
                2 -> {
                    slot2 = decoded.decodeStringElement(at, 2)
                    bits = bits or 4
                }
                3 -> {
                    // paymentSystem accepts an explicit null and gets any value from a repeated
                    // key; bit 8 is 2 to the 3rd.
                    slot3 = decoded.decodeNullableSerializableElement(at, 3, String.serializer(), slot3)
                    bits = bits or 8
                }
                4 -> {
                    // The Boolean is decoded as a primitive, so bit 16 is the only sign it was
                    // present.
                    slot4 = decoded.decodeBooleanElement(at, 4)
                    bits = bits or 16
                }
                5 -> {
                    // deletionAvailableDays is decoded as a nullable String; bit 32 marks it as
                    // read.
                    slot5 = decoded.decodeNullableSerializableElement(at, 5, String.serializer(), slot5)
                    bits = bits or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoded.endStructure(at)
        // Arguments go bits first, then slots 0 to 3, then slot5 ahead of slot4, so any change to
        // this order must be mirrored in the constructor; with all six elements present, bits =
        // 63.
        return UpsaleCardInfo(bits, slot0, slot1, slot2, slot3, slot5, slot4)
    }

    override fun serialize(encoder: Encoder, value: UpsaleCardInfo) {
        val at = descriptor
        val b = encoder.beginStructure(at)
        // Elements 0 to 2 are required and always written.
        run { b.encodeStringElement(at, 0, value.id) }
        run { b.encodeStringElement(at, 1, value.cardNumber) }
        run { b.encodeStringElement(at, 2, value.cardNumberExtended) }
        run {
            // paymentSystem is left out only when it is null and the format skips defaults.
            val shouldEncode = b.shouldEncodeElementDefault(at, 3)
            val v = value.paymentSystem
            if (shouldEncode || v != null) b.encodeNullableSerializableElement(at, 3, String.serializer(), v)
        }
        // isDeletionPossible is required and written as a primitive every time.
        run { b.encodeBooleanElement(at, 4, value.isDeletionPossible) }
        run {
            val shouldEncode = b.shouldEncodeElementDefault(at, 5)
            val v = value.deletionAvailableDays
            if (shouldEncode || v != null) b.encodeNullableSerializableElement(at, 5, String.serializer(), v)
        }
        // endStructure closes the object after all six indices have been considered.
        b.endStructure(at)
    }
}
