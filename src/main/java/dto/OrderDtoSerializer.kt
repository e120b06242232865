/*
 * Reads and writes OrderDto as a structure of ten elements, matching each by the index fixed in
 * the descriptor. Decoding accepts elements in any order, keeps each in a local var and sets one
 * bit per element read. After the structure ends, a mask test decides whether every required
 * element arrived before the object is built. Encoding always writes the eight required elements.
 * It writes amountFullPayment and isPaymentPaidCardAlfa only when they are non-null or when the
 * format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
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
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object OrderDtoSerializer : GeneratedSerializer<OrderDto> {
    override val descriptor: SerialDescriptor
    init {
        // Indexes follow the order of the addElement calls, 0 to 9. The value true marks the two
        // elements that may be absent, which are also the two nullable ones in childSerializers
        // and in the constructor call.
        descriptor=PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostPaymentScheduleAllResponseDto.OrderDto",this,10).apply{
            addElement("id",false)
            addElement("sourceId",false)
            addElement("amount",false)
            addElement("amountWithoutDiscount",false)
            addElement(
                "amountFullPayment",
                true
            )
            addElement("createdDate",false)
            addElement(
                "isPromocodeAvailable",
                false
            )
            addElement(
                "isSbpPaymentAvailable",
                false
            )
            addElement(
                "isSbpPaymentPriority",
                false
            )
            addElement(
                "isPaymentPaidCardAlfa",
                true
            )
        }
    }

    /**
     * Supplies one serializer per index, in descriptor order. The nullable wrappers at 4 and 9
     * match the optional Double? and Boolean? elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> =arrayOf(LongSerializer,
        StringSerializer,DoubleSerializer,
        DoubleSerializer,
            DoubleSerializer.nullable
        ,StringSerializer,BooleanSerializer,BooleanSerializer,BooleanSerializer,
            BooleanSerializer.nullable)

    override fun deserialize(decoder: Decoder): OrderDto {
        val desc=descriptor
        val input=decoder.beginStructure(desc)
        // These start values only stand until the element is read. The mask check below rejects
        // input that never supplied a required element, so the zeros and falses of required
        // elements never reach OrderDto.
        var id:Long=0
        var sourceId:String?=null
        var amount:Double=0.0
        var amountWithoutDiscount:Double=0.0
        var amountFullPayment:Double?=null
        var createdDate:String?=null
        var isPromocodeAvailable=false
        var isSbpPaymentAvailable=false
        var isSbpPaymentPriority=false
        var isPaymentPaidCardAlfa:Boolean?=null
        var seenMask=0
        var reading=true
        while(reading) {
            when(val i=input.decodeElementIndex(desc)) {
                0->{id=input.decodeLongElement(desc,0);seenMask= seenMask or 1}
                1->{sourceId=input.decodeStringElement(desc,1);seenMask= seenMask or 2}
                2->{amount=input.decodeDoubleElement(desc,2);seenMask= seenMask or 4}
                3->{amountWithoutDiscount=input.decodeDoubleElement(desc,3);seenMask= seenMask or 8}
                4->{
                    // The value held so far is passed as the previous value for this element.
                    amountFullPayment=input.decodeNullableSerializableElement(desc,4,
                        DoubleSerializer,amountFullPayment)
                    seenMask= seenMask or 16
                }
                5->{createdDate=input.decodeStringElement(desc,5);seenMask= seenMask or 32}
                6->{isPromocodeAvailable=input.decodeBooleanElement(desc,6);seenMask= seenMask or 64}
                7->{isSbpPaymentAvailable=input.decodeBooleanElement(desc,7);seenMask= seenMask or 128}
                8->{isSbpPaymentPriority=input.decodeBooleanElement(desc,8);seenMask= seenMask or 256}
                9->{
                    isPaymentPaidCardAlfa=input.decodeNullableSerializableElement(desc,9,BooleanSerializer,
                        isPaymentPaidCardAlfa)
                    seenMask= seenMask or 512
                }
                -1->reading=false
                else->throw UnknownFieldException(i)
            }
        }
        input.endStructure(desc)
        // all elements except "amountFullPayment" and "isPaymentPaidCardAlfa" are required
        if((seenMask and 495)!=495)throwMissingFieldException(seenMask,495,desc)
        // The !! on sourceId and createdDate cannot fire here. Bits 2 and 32 are only set after
        // decodeStringElement has stored a non-null string.
        return OrderDto(id,sourceId!!,amount,amountWithoutDiscount,
            amountFullPayment,createdDate!!,isPromocodeAvailable,isSbpPaymentAvailable,isSbpPaymentPriority,isPaymentPaidCardAlfa)
    }

    override fun serialize(encoder: Encoder, value: OrderDto) {
        val desc=descriptor
        val output=encoder.beginStructure(desc)
        output.encodeLongElement(desc,0,value.id)
        output.encodeStringElement(desc,1,value.sourceId)
        output.encodeDoubleElement(desc,2,value.amount)
        output.encodeDoubleElement(desc,3,value.amountWithoutDiscount)
        // With default settings, a null amountFullPayment is left out of the output entirely. Json
        // with encodeDefaults turned on would write it as null.
        if(output.shouldEncodeElementDefault(desc,4)||value.amountFullPayment!=null)
            output.encodeNullableSerializableElement(desc,4,DoubleSerializer,value.amountFullPayment)
        output.encodeStringElement(desc,5,value.createdDate)
        output.encodeBooleanElement(desc,6,value.isPromocodeAvailable)
        output.encodeBooleanElement(desc,7,value.isSbpPaymentAvailable)
        output.encodeBooleanElement(desc,8,value.isSbpPaymentPriority)
        if(output.shouldEncodeElementDefault(desc,9)||value.isPaymentPaidCardAlfa!=null)
            output.encodeNullableSerializableElement(desc,9,BooleanSerializer,value.isPaymentPaidCardAlfa)
        output.endStructure(desc)
    }

    /**
     * OrderDto has no type parameters, so there are no argument serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
