/*
 * Reads and writes AdsInfoDto as a three-element structure in which every element is a required
 * string. Decoding tracks which elements arrived in a bit mask and fails unless all three did.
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
 * The wire names title, subtitle and text differ from the Kotlin properties and are matched by
 * index, so title fills adsBadgeText, subtitle fills adsBottomSheetTitle and text fills
 * adsBottomSheetText.
 */
public object AdsInfoDtoSerializer : GeneratedSerializer<AdsInfoDto> {override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.shops.data.model.remote.contentitem.ItemsAdsBannerStoresWidgetContentItemDto.AdsInfoDto", this, 3).apply { 
addElement("title", false) 
addElement("subtitle", false) 
addElement("text", false) 

}

override fun childSerializers(): Array<KSerializer<*>> {
val stringSerializer = StringSerializer
	 
return arrayOf(
stringSerializer,
stringSerializer,
stringSerializer
)}

override fun deserialize(decoder: Decoder):AdsInfoDto {
val descriptor = descriptor
val compositeDecoder : CompositeDecoder = decoder.beginStructure(descriptor)
var inputIterative = true
// Bits 1, 2 and 4 record elements 0, 1 and 2 respectively.
var bitCursor = 0
var propAdsbadgetext : String? = null
var propAdsbottomsheettitle : String? = null
var propAdsbottomsheettext : String? = null

do {
val index = compositeDecoder.decodeElementIndex(descriptor)
when (index) {
-1 -> {
inputIterative = false
}
0 -> {
propAdsbadgetext = compositeDecoder.decodeStringElement(descriptor, 0)
bitCursor = bitCursor or 0B00000001

}
1 -> {
propAdsbottomsheettitle = compositeDecoder.decodeStringElement(descriptor, 1)
bitCursor = bitCursor or 0B00000010

}
2 -> {
propAdsbottomsheettext = compositeDecoder.decodeStringElement(descriptor, 2)
bitCursor = bitCursor or 0B00000100

}

else -> throw UnknownFieldException(index)
}} while (inputIterative)

compositeDecoder.endStructure(descriptor)
// All three bits are needed. If text is absent, bitCursor is 0B011 = 3, and 3 and 7 = 3 is not 7,
// so the library throws and names the missing field before the !! below can run.
if ((bitCursor and 0B00000111) != 0B00000111) throwMissingFieldException(bitCursor, 0B00000111, descriptor)
return AdsInfoDto( propAdsbadgetext!!, propAdsbottomsheettitle!!, propAdsbottomsheettext!!)

}

/**
 * Writes all three strings every time, in index order, because none of them is optional.
 */
override fun serialize(encoder: Encoder, value: AdsInfoDto) {
val descriptor = descriptor
val compositeEncoder : CompositeEncoder = encoder.beginStructure(descriptor)
compositeEncoder.encodeStringElement(descriptor, 0,value.adsBadgeText)
compositeEncoder.encodeStringElement(descriptor, 1,value.adsBottomSheetTitle)
compositeEncoder.encodeStringElement(descriptor, 2,value.adsBottomSheetText)
compositeEncoder.endStructure(descriptor)
}

override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY}
