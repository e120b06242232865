/*
 * Reads and writes ImageDto2 as a structure with one required string element, url, which both
 * directions address by index 0.
 */
package carousel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

/**
 * The element count 1 matches the single addElement call.
 */
public object ImageDtoSerializer2 : GeneratedSerializer<ImageDto2> {override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.shops.data.model.remote.contentitem.ItemsAdsBannerStoresWidgetContentItemDto.ImageDto", this, 1).apply { 
addElement("url", false) 

}

override fun childSerializers(): Array<KSerializer<*>> {
val stringSerializer = StringSerializer
	 
return arrayOf(
stringSerializer
)}

/**
 * Loops until decodeElementIndex returns -1 and sets bit 1 when url is read; any other index
 * throws UnknownFieldException.
 */
override fun deserialize(decoder: Decoder):ImageDto2 {
val descriptor = descriptor
val compositeDecoder : CompositeDecoder = decoder.beginStructure(descriptor)
var inputIterative = true
var bitCursor = 0
var propUrl : String? = null

do {
val index = compositeDecoder.decodeElementIndex(descriptor)
when (index) {
-1 -> {
inputIterative = false
}
0 -> {
propUrl = compositeDecoder.decodeStringElement(descriptor, 0)
bitCursor = bitCursor or 0B00000001

}

else -> throw UnknownFieldException(index)
}} while (inputIterative)

compositeDecoder.endStructure(descriptor)
// If url never appeared, bitCursor stays 0 and the library throws a missing-field error, so the !!
// on the next line runs only after url was decoded.
if ((bitCursor and 0B00000001) != 0B00000001) throwMissingFieldException(bitCursor, 0B00000001, descriptor)
return ImageDto2( propUrl!!)

}

/**
 * url is always written because the descriptor marks it as required.
 */
override fun serialize(encoder: Encoder, value: ImageDto2) {
val descriptor = descriptor
val compositeEncoder : CompositeEncoder = encoder.beginStructure(descriptor)
compositeEncoder.encodeStringElement(descriptor, 0,value.url)
compositeEncoder.endStructure(descriptor)
}

/**
 * ImageDto2 is not generic, so the array is empty.
 */
override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY}
