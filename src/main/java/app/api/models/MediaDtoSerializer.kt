/*
 * Converts the wishlist media record to and from kotlinx.serialization formats by hand, storing it
 * in Money through a private alias, factory and getters. The descriptor fixes four element
 * indices: 0 imageUrl, 1 imageWidth, 2 imageHeight and 3 imageExt. deserialize reads elements in
 * whatever order the input gives into locals and tracks which ones arrived in a bit mask. It then
 * requires index 0 before building the value. serialize always writes imageUrl, and writes each
 * nullable element only when it is non-null or the encoder asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

// The wishlist's MediaDto (imageUrl, imageWidth, imageHeight, imageExt) is Money in the tree (same bits and types).
private typealias MediaDto = Money
/**
 * Maps the four media fields onto Money's constructor in order after a leading 15, so imageUrl
 * lands in currency, imageWidth in amount, imageHeight in scale and imageExt in display.
 */
private fun MediaDto(imageUrl: String, imageWidth: Int?, imageHeight: Int?, imageExt: String?) = Money(15, imageUrl, imageWidth, imageHeight, imageExt)
/**
 * Each getter reads one Money property back under its media name, so serialize can use the
 * wishlist field names.
 */
private val Money.imageUrl get() = currency
private val Money.imageWidth get() = amount
private val Money.imageHeight get() = scale
private val Money.imageExt get() = display

object MediaDtoSerializer : GeneratedSerializer<MediaDto> {

    /**
     * Element order here defines the indices used by deserialize and serialize; the second
     * addElement argument marks optionality, so only imageUrl is required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.wishlist.data.remote.model.MediaDto", this, 4).apply {
        addElement("imageUrl", false)
        addElement("imageWidth", true)
        addElement("imageHeight", true)
        addElement("imageExt", true)
    }

    /**
     * Serializers are listed by element index, with nullable wrappers for the three optional
     * elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            IntSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable
        )
    }


    /**
     * Reads elements until the decoder reports -1; each index overwrites its local and sets its
     * mask bit, so a repeated key keeps its last value.
     */
    override fun deserialize(decoder: Decoder): MediaDto {

        val descriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var imageUrl: String? = null
        var imageWidth: Int? = null
        var imageHeight: Int? = null
        var imageExt: String? = null

        var loop = true
        // Bit n is set once element n has been read; for example, reading imageUrl and imageExt
        // gives 0b1001.
        var mask = 0

        while (loop) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index == -1) {
                loop = false
                continue
            }
            when (index) {
                0 -> {
                    imageUrl = compositeDecoder.decodeStringElement(descriptor, 0)
                    mask = mask or 0b0001
                }

                1 -> {
                    // Passes the current local as the previous value and accepts an explicit null.
                    imageWidth = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, IntSerializer, imageWidth)
                    mask = mask or 0b0010
                }

                2 -> {
                    imageHeight = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, IntSerializer, imageHeight)
                    mask = mask or 0b0100
                }

                3 -> {
                    imageExt = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, imageExt)
                    mask = mask or 0b1000
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // imageUrl is required: fail when it never appeared in the input
        if (1 != (mask and 1)) {
            // With imageUrl absent, for example when only imageWidth was read, mask is 0b0010 and
            // mask and 1 is 0, so this throws for the missing element.
            throwMissingFieldException(mask, 1, descriptor)
        }
        // imageUrl!! cannot fail here, because bit 0 is only set after decodeStringElement
        // returned a non-null string.
        return MediaDto(
            imageUrl = imageUrl!!,
            imageWidth = imageWidth,
            imageHeight = imageHeight,
            imageExt = imageExt
        )
    }


    /**
     * With defaults not requested, a null imageWidth, imageHeight or imageExt is not written at
     * all, while imageUrl is written unconditionally.
     */
    override fun serialize(encoder: Encoder, value: MediaDto) {

        val descriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeStringElement(descriptor, 0, value.imageUrl)

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.imageWidth != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.imageWidth)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.imageHeight != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.imageHeight)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.imageExt != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.imageExt)
        }

        compositeEncoder.endStructure(descriptor)
    }

    /**
     * There are no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
