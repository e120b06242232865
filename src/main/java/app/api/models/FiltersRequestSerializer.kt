/*
 * Converts FiltersRequest to and from a structure with one optional element, storeIds, a nullable
 * list of strings built from FiltersRequest.lazySerializers. deserialize records whether storeIds
 * was read and passes that 0/1 flag to the mask constructor, which leaves the field null when it
 * was not. serialize omits a null list unless the format encodes defaults.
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

@OptIn(InternalSerializationApi::class)
object FiltersRequestSerializer : GeneratedSerializer<FiltersRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.wishlist.data.remote.model.FiltersRequest", this, 1).apply {
        addElement("storeIds", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            FiltersRequest.lazySerializers[0].value.nullable
        )
    }
    override fun deserialize(decoder: Decoder): FiltersRequest {
        val featureFlags = this.descriptor
        val filterArgs = decoder.beginStructure(featureFlags)
        // The lazy list serializer is built on first use here, not when the object loads.
        val serializers = FiltersRequest.lazySerializers
        // Despite its name, this is the seen mask: it stays 0 until storeIds is read.
        var decodeSequentially = 0
        var shouldContinue = true
        var value: List<String>? = null
        while (shouldContinue) {
            when (val id = filterArgs.decodeElementIndex(featureFlags)) {
                -1 -> shouldContinue = false
                0 -> {
                    // An explicit null is accepted and still sets the flag, so both paths end with
                    // storeIds null.
                    value = filterArgs.decodeNullableSerializableElement(featureFlags, 0, serializers[0].value, value)
                    decodeSequentially = 1
                }
                else -> throw UnknownFieldException(id)
            }
        }
        filterArgs.endStructure(featureFlags)
        return FiltersRequest(
            decodeSequentially,
            value
        )
    }
    override fun serialize(encoder: Encoder, value: FiltersRequest) {
        val descriptor = this.descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        // A null list is left out, so the decoder sees it as absent and rebuilds the same null.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.storeIds != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, FiltersRequest.lazySerializers[0].value, value.storeIds)
        }
        compositeOutput.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
