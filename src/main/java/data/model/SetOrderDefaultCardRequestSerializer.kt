/*
 * Encodes SetOrderDefaultCardRequest as a structure with two optional, nullable strings, "cardId"
 * and "sbpBindingId". Decoding accepts any subset of the keys, including none, and leaves absent
 * ones null; there is no missing-field check. Encoding writes a key when its value is non-null or
 * when the format asks for defaults. So with defaults off, a null id never appears in the output.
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object SetOrderDefaultCardRequestSerializer : GeneratedSerializer<data.model.SetOrderDefaultCardRequest> {
    public override val descriptor: SerialDescriptor

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        val serial0: KSerializer<String> = String.serializer()
        // Both slots wrap the string serializer as nullable, which marks both descriptor elements
        // nullable.
        return arrayOf<KSerializer<*>>(serial0.nullable, serial0.nullable)
    }

    public override fun deserialize(decoder: Decoder): data.model.SetOrderDefaultCardRequest {
        val serialDesc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(serialDesc)
        // Null stands for both an absent key and an explicit JSON null, and the constructor
        // receives the same null either way.
        var cardId: String? = null
        var sbpBindingId: String? = null
        var seen: Int = 0
        var done: Boolean = true

        while (done) {
            val index: Int = input.decodeElementIndex(serialDesc)
            when {
                index == -1 -> {
                    done = false
                }

                index == 0 -> {
                    // Uses the nullable element decoder, so a JSON null yields null instead of
                    // failing.
                    cardId = input.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), cardId)
                    seen = seen or 1
                }

                index == 1 -> {
                    sbpBindingId = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), sbpBindingId)
                    seen = seen or 2
                }

                else -> {
                    // Indices other than 0 and 1 abort with UnknownFieldException.
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(serialDesc)

        // Example: {} produces SetOrderDefaultCardRequest(null, null), which is the same as the
        // constructor defaults.
        return data.model.SetOrderDefaultCardRequest(cardId = cardId, sbpBindingId = sbpBindingId)
    }

    public override fun serialize(encoder: Encoder, value: data.model.SetOrderDefaultCardRequest) {
        val serialDesc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(serialDesc)
        // The format's default policy decides whether a null value is still written.
        val shouldEncodeCardId: Boolean = output.shouldEncodeElementDefault(serialDesc, 0)
        val cardId: String? = value.cardId
        // Example: for cardId "c1" and sbpBindingId null with defaults off, only cardId is
        // written.
        if (shouldEncodeCardId || cardId != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), cardId)
        }
        val shouldEncodeSbpBindingId: Boolean = output.shouldEncodeElementDefault(serialDesc, 1)
        val sbpBindingId: String? = value.sbpBindingId
        if (shouldEncodeSbpBindingId || sbpBindingId != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), sbpBindingId)
        }
        output.endStructure(serialDesc)
    }

    init {
        val serial0 = PluginGeneratedSerialDescriptor(
                serialName = "com.valvotra.bnpl.network.dto.SetOrderDefaultCardRequest",
                generatedSerializer = this,
                elementsCount = 2
            )
        // The optional flags match deserialize, which fills absent keys with null.
        serial0.addElement("cardId", isOptional = true)
        serial0.addElement("sbpBindingId", isOptional = true)
        descriptor = serial0
    }
}
