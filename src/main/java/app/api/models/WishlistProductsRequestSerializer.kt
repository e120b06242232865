/*
 * Converts WishlistProductsRequest to and from a structure of three optional elements, cursor,
 * sort and filters; the last two delegate to the SortRequest and FiltersRequest serializers.
 * deserialize collects the elements in any order and sets bits 1, 2 and 4 in a mask, and the mask
 * constructor keeps null for any element never read. serialize writes each element only when it is
 * non-null or the format encodes defaults, so an all-null request encodes as an empty structure
 * when defaults are not encoded.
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

// SortRequest is @Serializable: its serializer is the one the plugin generates.
private val SortRequestSerializer = SortRequest.serializer()

@OptIn(InternalSerializationApi::class)
object WishlistProductsRequestSerializer : GeneratedSerializer<WishlistProductsRequest> {
    // The wire names sort and filters differ from the sortRequest and filtersRequest properties,
    // and input must use the wire names.
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.wishlist.data.remote.model.WishlistProductsRequest", this, 3).apply {
        addElement("cursor", true)
        addElement("sort", true)
        addElement("filters", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer.nullable,
            SortRequestSerializer.nullable,
            FiltersRequestSerializer.nullable
        )
    }
    override fun deserialize(decoder: Decoder): WishlistProductsRequest {
        val featureFlags = this.descriptor
        val filterArgs = decoder.beginStructure(featureFlags)
        // subtitle holds cursor, listener holds the sort request and trigger holds the filters
        // request.
        var subtitle: String? = null
        var listener: SortRequest? = null
        var trigger: FiltersRequest? = null
        var seenMask = 0
        var shouldContinue = true
        while (shouldContinue) {
            when (val id = filterArgs.decodeElementIndex(featureFlags)) {
                -1 -> shouldContinue = false
                0 -> {
                    subtitle = filterArgs.decodeNullableSerializableElement(featureFlags, 0, StringSerializer, subtitle)
                    // For example, input with only cursor and filters ends with mask 1 or 4 = 5,
                    // which leaves sortRequest null.
                    seenMask = seenMask or 1
                }
                1 -> {
                    listener = filterArgs.decodeNullableSerializableElement(featureFlags, 1, SortRequestSerializer, listener)
                    seenMask = seenMask or 2
                }
                2 -> {
                    // Nested filters run through FiltersRequestSerializer, which in turn tracks
                    // whether storeIds was present.
                    trigger = filterArgs.decodeNullableSerializableElement(featureFlags, 2, FiltersRequestSerializer, trigger)
                    seenMask = seenMask or 4
                }
                else -> throw UnknownFieldException(id)
            }
        }
        filterArgs.endStructure(featureFlags)
        // The arguments follow descriptor order, and the mask decides which of them the
        // constructor keeps.
        return WishlistProductsRequest(seenMask, subtitle, listener, trigger)
    }
    override fun serialize(encoder: Encoder, value: WishlistProductsRequest) {
        val descriptor = this.descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        // A null cursor is skipped unless defaults are encoded, and the same pattern guards the
        // two elements below.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.cursor != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.cursor)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.sortRequest != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, SortRequestSerializer, value.sortRequest)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.filtersRequest != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, FiltersRequestSerializer, value.filtersRequest)
        }
        compositeOutput.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
