/*
 * Converts FullPaymentDto to and from any kotlinx.serialization format, one element at a time. The
 * descriptor is built once in init and fixes the three element indexes. deserialize, serialize and
 * childSerializers all depend on those indexes, so their orders must stay in step. Decoding
 * records each element it reads in a bit mask and requires only isChosen. Encoding always writes
 * isChosen and skips the other two elements when they hold their defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

public object FullPaymentDtoSerializer : GeneratedSerializer<FullPaymentDto> {
    override val descriptor: SerialDescriptor
    init {
        // Elements are numbered in the order they are added, 0 to 2. The boolean marks an element
        // optional, so only isChosen must appear in the input.
        val builder=PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.FullPaymentDto",this,3)
        builder.addElement("isChosen",false)
        builder.addElement("isPaymentWithoutAuthAllowed",true)
        builder.addElement("paymentMethods",true)
        descriptor=builder
    }

    /**
     * The order must match the descriptor indexes. Slot 2 comes from the lazily built entry in
     * FullPaymentDto's own array.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer,
        BooleanSerializer.nullable, FullPaymentDto.childSerializersArray[2].value)

    override fun deserialize(decoder: Decoder): FullPaymentDto {
        val desc=descriptor
        val input=decoder.beginStructure(desc)
        val serializers=FullPaymentDto.childSerializersArray
        var isChosen=false
        var isPaymentWithoutAuthAllowed:Boolean?=null
        var paymentMethods:List<MethodDto>?=null
        // Bit n is set once element n has been read. For example, reading only isChosen and
        // paymentMethods gives 0b101 = 5.
        var seenMask=0
        var reading=true
        while(reading) {
            when(val i=input.decodeElementIndex(desc)) {
                0->{isChosen=input.decodeBooleanElement(desc,0);seenMask=seenMask or 1}
                1->{
                    isPaymentWithoutAuthAllowed=input.decodeNullableSerializableElement(desc,1,BooleanSerializer,isPaymentWithoutAuthAllowed);seenMask=seenMask or 2}
                2->{
                    // The value held so far is passed as the previous value, so the decoder
                    // receives what is already stored for this element.
                    paymentMethods=input.decodeSerializableElement(desc,2,
                        serializers[2].value as KSerializer<List<MethodDto>>,paymentMethods)
                    seenMask=seenMask or 4
                }
                -1->reading=false
                else->throw UnknownFieldException(i)
            }
        }
        input.endStructure(desc)
        // "isChosen" is required; the other elements fall back to their defaults
        if((seenMask and 1)!=1)throwMissingFieldException(seenMask,1,desc)
        // If the input holds only isChosen = true, this yields FullPaymentDto(true, null,
        // emptyList()).
        return FullPaymentDto(isChosen,isPaymentWithoutAuthAllowed,paymentMethods ?: emptyList())
    }

    override fun serialize(encoder: Encoder, value: FullPaymentDto) {
        val desc=descriptor
        val output=encoder.beginStructure(desc)
        output.encodeBooleanElement(desc,0,value.isChosen)
        if(output.shouldEncodeElementDefault(desc,1)||value.isPaymentWithoutAuthAllowed!=null)output.encodeNullableSerializableElement(desc,1,
            BooleanSerializer,value.isPaymentWithoutAuthAllowed)
        // List equality means any empty list counts as the default here. An empty paymentMethods
        // is therefore left out unless the format asks for defaults.
        if(output.shouldEncodeElementDefault(desc,2)||value.paymentMethods!=listOf<Any>())output.encodeSerializableElement(desc,2,
            FullPaymentDto.childSerializersArray[2].value as KSerializer<List<MethodDto>>,value.paymentMethods)
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =EMPTY_SERIALIZER_ARRAY
}
