/*
 * Converts StoreAppRatingRequest to and from formats as a single required element, rating, whose
 * nested value RatingDtoSerializer handles. deserialize reads until the decoder signals the end,
 * delegating the nested structure and setting bit 0, then passes the mask and the rating to
 * StoreAppRatingRequest's mask constructor. serialize delegates rating to the same serializer.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

object StoreAppRatingRequestSerializer :
    GeneratedSerializer<StoreAppRatingRequest> {
    override val descriptor: SerialDescriptor
    init {
        val pluginClassId = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.StoreAppRatingRequest",
            this, 1 )
        pluginClassId.addElement("rating",
            false)
        descriptor = pluginClassId
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(RatingDtoSerializer)

    override fun deserialize(decoder: Decoder): StoreAppRatingRequest {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var rating: RatingDto? = null
        var i: Int
        var flag = true
        i = 0
        while (flag) {
            val decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
            if (decodeElementIndex != -1) {
                 if (decodeElementIndex == 0) {
                	// The current rating goes in as the previous value for the decoder to use or
                	// ignore on a repeated key. childSerializers must list this same serializer at
                	// index 0.
                	rating = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, RatingDtoSerializer, rating)
                	i = i or 1
                     continue
                 } else throw UnknownFieldException(decodeElementIndex)
            } 
            flag = false
        }
        compositeDecoder.endStructure(serialDescriptor)
        // Input with no rating key ends with mask 0 and rating null.
        return StoreAppRatingRequest(i, rating)
    }

    override fun serialize(encoder: Encoder, obj: StoreAppRatingRequest) {
        val serialDesc = descriptor
        val compositeEncoder = encoder.beginStructure(serialDesc)
        compositeEncoder.encodeSerializableElement(serialDesc, 0, RatingDtoSerializer, obj.rating)
        compositeEncoder.endStructure(serialDesc)
    }
}
