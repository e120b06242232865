/*
 * Maps FilterStoreDto to a three-element structure with id at index 0, an optional logoUrl at 1
 * and name at 2. deserialize collects the elements in any order and marks each in a bit mask; the
 * FilterStoreDto mask constructor then rejects input that lacks id or name. serialize writes id
 * and name every time, and writes logoUrl only when it is non-null or when defaults are encoded.
 */
package app.api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object FilterStoreDtoSerializer : GeneratedSerializer<FilterStoreDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.wishlist.data.remote.model.FilterStoreDto", this, 3).apply {
        addElement("id", false)
        addElement("logoUrl", true)
        addElement("name", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer
        )
    }
    override fun deserialize(decoder: Decoder): FilterStoreDto {
        val featureFlags = this.descriptor
        val filterArgs = decoder.beginStructure(featureFlags)
        // Despite the names, subtitle holds id, text4 holds logoUrl and text5 holds name, matching
        // the constructor's argument order below.
        var subtitle: String? = null
        var text5: String? = null
        var text4: String? = null
        var decodeSequentially = true
        // Seen-element mask: bits 1, 2 and 4 stand for indices 0, 1 and 2.
        var shouldContinue = 0
        while (decodeSequentially) {
            // Any index other than -1, 0, 1 or 2 ends decoding with UnknownFieldException.
            when (val id = filterArgs.decodeElementIndex(featureFlags)) {
                -1 -> decodeSequentially = false
                0 -> {
                    subtitle = filterArgs.decodeStringElement(featureFlags, 0)
                    shouldContinue = shouldContinue or 1
                }
                1 -> {
                    // logoUrl accepts an explicit null, and its mask bit is still set, so the
                    // constructor keeps that null.
                    text4 = filterArgs.decodeNullableSerializableElement(featureFlags, 1, StringSerializer, text4)
                    shouldContinue = shouldContinue or 2
                }
                2 -> {
                    text5 = filterArgs.decodeStringElement(featureFlags, 2)
                    shouldContinue = shouldContinue or 4
                }
                else -> throw UnknownFieldException(id)
            }
        }
        filterArgs.endStructure(featureFlags)
        // The argument order is mask, id, logoUrl, name. Swapping text4 and text5 here would put
        // the name into logoUrl.
        return FilterStoreDto(shouldContinue, subtitle, text4, text5)
    }
    override fun serialize(encoder: Encoder, value: FilterStoreDto) {
        val descriptor = this.descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.id)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.logoUrl != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.logoUrl)
        }
        compositeOutput.encodeStringElement(descriptor, 2, value.name)
        compositeOutput.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
