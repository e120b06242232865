/*
 * Encodes OptionSbpDto as a structure with a string "id", which fills the optionId property, and a
 * nullable "newPaymentDate". Both elements are required on input even though the date may be null,
 * so a payload must carry the date key, possibly as null. The date goes through the contextual
 * ZonedDateTime serializer in slot 1 of OptionSbpDto's companion serializers array, so the format
 * needs one registered for ZonedDateTime.
 */
package data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import java.time.ZonedDateTime

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object OptionSbpDtoSerializer : GeneratedSerializer<data.model.OptionSbpDto> {
    public override val descriptor: SerialDescriptor

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // The nullable wrapper here is what makes element 1 of the descriptor nullable. The order
        // matches the addElement calls.
        return arrayOf<KSerializer<*>>(String.serializer(), (data.model.OptionSbpDto.serializers[1]!!.value as KSerializer<ZonedDateTime>).nullable)
    }

    public override fun deserialize(decoder: Decoder): data.model.OptionSbpDto {
        val serialDesc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(serialDesc)
        val serializers: Array<Lazy<KSerializer<*>>?> = data.model.OptionSbpDto.serializers
        var optionId: String? = null
        // Null both before the key is read and when the key holds JSON null; value 2 in seen tells
        // these two cases apart.
        var newPaymentDate: ZonedDateTime? = null
        var seen: Int = 0
        var done: Boolean = true

        while (done) {
            val index: Int = input.decodeElementIndex(serialDesc)
            when {
                index == -1 -> {
                    done = false
                }

                index == 0 -> {
                    optionId = input.decodeStringElement(serialDesc, 0)
                    seen = seen or 1
                }

                index == 1 -> {
                    // The contextual serializer looks up the ZonedDateTime serializer in the
                    // decoder's module when it runs.
                    newPaymentDate = input.decodeNullableSerializableElement(serialDesc, 1, serializers[1]!!.value as KSerializer<ZonedDateTime>, newPaymentDate)
                    seen = seen or 2
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(serialDesc)

        // Both elements are required
        if (3 != (seen and 3)) {
            // Example: {"id":"o1"} gives seen 1, and 1 and 3 is 1, so this throws for
            // newPaymentDate. {"id":"o1","newPaymentDate":null} passes with a null date.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return data.model.OptionSbpDto(optionId as String, newPaymentDate)
    }

    public override fun serialize(encoder: Encoder, value: data.model.OptionSbpDto) {
        val serialDesc: SerialDescriptor = descriptor
        val value_: CompositeEncoder = encoder.beginStructure(serialDesc)
        value_.encodeStringElement(serialDesc, 0, value.optionId)
        // The date is written even when null, with no default check, which matches its required
        // status.
        value_.encodeNullableSerializableElement(serialDesc, 1, data.model.OptionSbpDto.serializers[1]!!.value as KSerializer<ZonedDateTime>, value.newPaymentDate)
        value_.endStructure(serialDesc)
    }

    init {
        val serial0 = PluginGeneratedSerialDescriptor(
                serialName = "com.valvotra.bnpl.network.dto.PaymentOptionSbpRequest.OptionSbpDto",
                generatedSerializer = this,
                elementsCount = 2
            )
        // The wire key is "id", not "optionId"; the property name plays no part in the encoded
        // form.
        serial0.addElement("id", isOptional = false)
        serial0.addElement("newPaymentDate", isOptional = false)
        descriptor = serial0
    }
}
