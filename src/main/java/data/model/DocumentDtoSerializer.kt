/*
 * Converts DocumentDto to and from kotlinx.serialization formats through a three-element
 * descriptor indexed id, createDate, documentCategory. deserialize accepts elements in any order,
 * records each in a bit mask, and passes the values and the mask to DocumentDto's mask
 * constructor, which rejects missing fields. serialize writes all three in index order. The
 * descriptor, childSerializers and both paths must share one index order.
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

object DocumentDtoSerializer :
    GeneratedSerializer<DocumentDto> {
    override val descriptor: SerialDescriptor
    init {
        // The descriptor reports this serial name, not the Kotlin class path, and formats see only
        // it. Each addElement with false marks its element required, and call order fixes the
        // indices used below.
        val pluginClassId = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.GetOrderDetailsResponse.DocumentDto",
            this, 3 )
        pluginClassId.addElement("id",
            false)
        pluginClassId.addElement("createDate",
            false)
        pluginClassId.addElement("documentCategory",
            false)
        descriptor = pluginClassId
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer,StringSerializer,StringSerializer)

    override fun deserialize(decoder: Decoder): DocumentDto {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var id: String? = null
        var createDate: String? = null
        var documentCategory: String? = null
        var i: Int
        var flag = true
        i = 0
        while (flag) {
            val decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
            if (decodeElementIndex != -1) {
                 if (decodeElementIndex == 0) {
                	id = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                	// Bit n marks element n as read, and a repeated key overwrites the value while
                	// leaving the bit set. Example: input with only id and documentCategory ends
                	// with mask 1 or 4 = 5.
                	i = i or 1
                     continue
                 } else if (decodeElementIndex == 1) {
                	createDate = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                	i = i or 2
                     continue
                 } else if (decodeElementIndex == 2) {
                	documentCategory = compositeDecoder.decodeStringElement(serialDescriptor, 2)
                	i = i or 4
                     continue
                 } else throw UnknownFieldException(decodeElementIndex)
            } 
            flag = false
        }
        compositeDecoder.endStructure(serialDescriptor)
        // With mask 5, 5 and 7 = 5 is not 7, so the constructor throws a missing-field error for
        // createDate. With mask 7, every value is non-null.
        return DocumentDto(i, id, createDate, documentCategory)
    }

    override fun serialize(encoder: Encoder, obj: DocumentDto) {
        val serialDesc = descriptor
        val compositeEncoder = encoder.beginStructure(serialDesc)
        compositeEncoder.encodeStringElement(serialDesc, 0, obj.id)
        compositeEncoder.encodeStringElement(serialDesc, 1, obj.createDate)
        compositeEncoder.encodeStringElement(serialDesc, 2, obj.documentCategory)
        compositeEncoder.endStructure(serialDesc)
    }
}
