/*
 * Converts WishlistStoresRequest to and from a structure whose only element is an optional cursor
 * string. deserialize reads the cursor when present, sets a 0/1 flag and passes both to the mask
 * constructor, which otherwise leaves cursor null. serialize drops a null cursor unless defaults
 * are encoded.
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
object WishlistStoresRequestSerializer : GeneratedSerializer<WishlistStoresRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.wishlist.data.remote.model.WishlistStoresRequest", this, 1).apply {
        addElement("cursor", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer.nullable
        )
    }
    override fun deserialize(decoder: Decoder): WishlistStoresRequest {
        val featureFlags = this.descriptor
        val filterArgs = decoder.beginStructure(featureFlags)
        // Despite its name, this is the loop flag; shouldContinue below is the seen flag.
        var decodeSequentially = true
        var shouldContinue = 0
        var value: String? = null
        // The loop runs until decodeElementIndex yields -1, the library's end-of-structure value.
        while (decodeSequentially) {
            when (val id = filterArgs.decodeElementIndex(featureFlags)) {
                -1 -> decodeSequentially = false
                0 -> {
                    // A cursor key set to null still sets the flag, and the result is the same
                    // null as when the key is missing.
                    value = filterArgs.decodeNullableSerializableElement(featureFlags, 0, StringSerializer, value)
                    shouldContinue = 1
                }
                else -> throw UnknownFieldException(id)
            }
        }
        filterArgs.endStructure(featureFlags)
        // For example, input with cursor "abc" gives flag 1 and keeps the cursor, while empty
        // input gives flag 0 and null.
        return WishlistStoresRequest(shouldContinue, value)
    }
    override fun serialize(encoder: Encoder, value: WishlistStoresRequest) {
        val descriptor = this.descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.cursor != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.cursor)
        }
        compositeOutput.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
