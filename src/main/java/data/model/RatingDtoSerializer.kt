/*
 * Serializer for RatingDto that pairs an int rate with a nullable string review. Element 0 is read
 * and written as a primitive int, and element 1 goes through the nullable string path, in the
 * order that the init descriptor registers. While decoding, a mask of the elements read is kept,
 * and the object is built from whatever was collected once the decoder signals the end.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

object RatingDtoSerializer : GeneratedSerializer<RatingDto> {
    override val descriptor: SerialDescriptor

    override fun childSerializers(): Array<KSerializer<*>> {
        val reviewElementSerializer =
            StringSerializer.nullable
        return arrayOf(IntSerializer, reviewElementSerializer)
    }

    override fun deserialize(decoder: Decoder): RatingDto {
        val inputInfo = decoder.beginStructure(descriptor)
        var rate: Int? = null
        // Stays null if the review key is absent or explicitly null; RatingDto accepts a null
        // review.
        var review: String? = null
        var rawData = 0
        var running = true
        while (running) {
            when (val index = inputInfo.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> {
                    rate = inputInfo.decodeIntElement(descriptor, 0)
                    rawData = rawData or 0x1
                }
                1 -> {
                    // Nullable decoding turns a null value into a null review, and the safe cast
                    // narrows the untyped result to String.
                    review = inputInfo.decodeNullableSerializableElement<Any>(
                        descriptor,
                        1,
                        StringSerializer,
                        review
                    ) as? String
                    rawData = rawData or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        inputInfo.endStructure(descriptor)
        // rate is unwrapped with !!, so it must have been read; review is passed as it is.
        return RatingDto(rate!!, review)
    }

    override fun serialize(encoder: Encoder, value: RatingDto) {
        val outputInfo = encoder.beginStructure(descriptor)
        // rate is written as a primitive int at index 0.
        outputInfo.encodeIntElement(descriptor, 0, value.rate)
        outputInfo.encodeNullableSerializableElement(
            descriptor,
            1,
            StringSerializer,
            value.review
        )
        outputInfo.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    init {
        val pluginClass = PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.network.dto.RatingDto",
            this,
            2
        )
        // Both keys are registered as non-optional, in the index order used above.
        pluginClass.addElement("rate", false)
        pluginClass.addElement("review", false)
        descriptor = pluginClass
    }
}
