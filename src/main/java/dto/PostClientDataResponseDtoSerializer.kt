/*
 * Maps PostClientDataResponseDto to and from an eight-element structure in which no element is
 * optional: a boolean, six strings and a final boolean. Decoding takes elements in whatever order
 * the format gives and tracks them in a bit mask. It refuses to build the object unless all eight
 * bits are set. Encoding writes every element unconditionally, in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

public object PostClientDataResponseDtoSerializer : GeneratedSerializer<PostClientDataResponseDto> {
    override val descriptor: SerialDescriptor
    init {
        // Every element is added as non-optional, so the descriptor marks each one required.
        // Indexes 0 to 7 follow this order.
        val builder=PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostClientDataResponseDto",this,8)
        builder.addElement("confirmed",false)
        builder.addElement("firstName",false)
        builder.addElement("lastName",false)
        builder.addElement("middleName",false)
        builder.addElement("birthdate",false)
        builder.addElement("phone",false)
        builder.addElement("email",false)
        builder.addElement("isNew",false)
        descriptor=builder
    }

    /**
     * Lists the serializers in the same index order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer,StringSerializer,
        StringSerializer,StringSerializer,StringSerializer,StringSerializer,StringSerializer,BooleanSerializer)

    override fun deserialize(decoder: Decoder): PostClientDataResponseDto {
        val desc=descriptor
        val input=decoder.beginStructure(desc)
        var confirmed=false
        var firstName:String?=null
        var lastName:String?=null
        var middleName:String?=null
        var birthdate:String?=null
        var phone:String?=null
        var email:String?=null
        var isNew=false
        var seenMask=0
        var reading=true
        // decodeElementIndex returns -1 once the structure has no more elements. Any index outside
        // 0 to 7 aborts with UnknownFieldException.
        while(reading) {
            when(val i=input.decodeElementIndex(desc)) {
                0->{confirmed=input.decodeBooleanElement(desc,0);seenMask=seenMask or 1}
                1->{firstName=input.decodeStringElement(desc,1);seenMask=seenMask or 2}
                2->{lastName=input.decodeStringElement(desc,2);seenMask=seenMask or 4}
                3->{middleName=input.decodeStringElement(desc,3);seenMask=seenMask or 8}
                4->{birthdate=input.decodeStringElement(desc,4);seenMask=seenMask or 16}
                5->{phone=input.decodeStringElement(desc,5);seenMask=seenMask or 32}
                6->{email=input.decodeStringElement(desc,6);seenMask=seenMask or 64}
                7->{isNew=input.decodeBooleanElement(desc,7);seenMask=seenMask or 128}
                -1->reading=false
                else->throw UnknownFieldException(i)
            }
        }
        input.endStructure(desc)
        // every element is required
        if((seenMask and 255)!=255)throwMissingFieldException(seenMask,255,desc)
        // The values are passed positionally, so this order has to match the parameter order of
        // the PostClientDataResponseDto constructor.
        return PostClientDataResponseDto(confirmed,firstName!!,lastName!!,middleName!!,birthdate!!,phone!!,email!!,isNew)
    }

    /**
     * Because no element is optional, all eight are written every time, with no
     * shouldEncodeElementDefault checks.
     */
    override fun serialize(encoder: Encoder, value: PostClientDataResponseDto) {
        val desc=descriptor
        val output=encoder.beginStructure(desc)
        output.encodeBooleanElement(desc,0,value.confirmed)
        output.encodeStringElement(desc,1,value.firstName)
        output.encodeStringElement(desc,2,value.lastName)
        output.encodeStringElement(desc,3,value.middleName)
        output.encodeStringElement(desc,4,value.birthdate)
        output.encodeStringElement(desc,5,value.phone)
        output.encodeStringElement(desc,6,value.email)
        output.encodeBooleanElement(desc,7,value.isNew)
        output.endStructure(desc)
    }

    /**
     * There are no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
