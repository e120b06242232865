/*
 * Maps LoyaltyInfo to a two-element structure of booleans: showBannerLoyalty at index 0 and
 * isFirstOrderLoyalty at index 1. deserialize loops over the elements the decoder reports, stores
 * each boolean and sets its mask bit, then hands the values and the mask to LoyaltyInfo's mask
 * constructor. serialize writes both booleans in index order.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

object LoyaltySerializer :
    GeneratedSerializer<LoyaltyInfo> {
    override val descriptor: SerialDescriptor
    init {
        // The serial name ends in Loyalty while the Kotlin type is LoyaltyInfo; formats see only
        // this name.
        val pluginClassId = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.GetOrderDetailsResponse.Loyalty",
            this, 2 )
        pluginClassId.addElement("showBannerLoyalty",
            false)
        pluginClassId.addElement("isFirstOrderLoyalty",
            false)
        descriptor = pluginClassId
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer,BooleanSerializer)

    override fun deserialize(decoder: Decoder): LoyaltyInfo {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        // These start as false rather than null, so an absent element reaches the constructor as
        // false, and only the mask bits tell absent from explicit false. Example: input with only
        // isFirstOrderLoyalty true gives mask 2 and values (false, true).
        var showBannerLoyalty = false
        var isFirstOrderLoyalty = false
        var i: Int
        var flag = true
        i = 0
        while (flag) {
            val decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
            // -1 means no elements remain and ends the loop; indices above 1 throw
            // UnknownFieldException.
            if (decodeElementIndex != -1) {
                 if (decodeElementIndex == 0) {
                	showBannerLoyalty = compositeDecoder.decodeBooleanElement(serialDescriptor, 0)
                	i = i or 1
                     continue
                 } else if (decodeElementIndex == 1) {
                	isFirstOrderLoyalty = compositeDecoder.decodeBooleanElement(serialDescriptor, 1)
                	i = i or 2
                     continue
                 } else throw UnknownFieldException(decodeElementIndex)
            } 
            flag = false
        }
        compositeDecoder.endStructure(serialDescriptor)
        return LoyaltyInfo(i, showBannerLoyalty, isFirstOrderLoyalty)
    }

    override fun serialize(encoder: Encoder, obj: LoyaltyInfo) {
        val serialDesc = descriptor
        val compositeEncoder = encoder.beginStructure(serialDesc)
        compositeEncoder.encodeBooleanElement(serialDesc, 0, obj.showBannerLoyalty)
        compositeEncoder.encodeBooleanElement(serialDesc, 1, obj.isFirstOrderLoyalty)
        compositeEncoder.endStructure(serialDesc)
    }
}
