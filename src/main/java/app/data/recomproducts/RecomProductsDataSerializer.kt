/*
 * Converts RecomProductsData, a list of recommended product DTOs plus optional general settings,
 * under the serial name items.recom-products. The list serializer is read through value from entry
 * 0 of RecomProductsData.childSerializers. Serialize, deserialize and childSerializers all take it
 * from that same place instead of each building their own. Decoding collects both elements and
 * passes a bit mask of those seen to the RecomProductsData constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.recomproducts

import app.serialization.ComponentDiscriminator
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer

@OptIn(InternalSerializationApi::class)
object RecomProductsDataSerializer : GeneratedSerializer<RecomProductsData> {
    /**
     * recProds at index 0 is required and generalSettings at index 1 is optional. The addElement
     * order sets these indices.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("items.recom-products", this, 2).also {
            it.addElement("recProds", false)
            it.addElement("generalSettings", true)
            it.l(ComponentDiscriminator(6))
        }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: RecomProductsData) {
        val serialDesc = descriptor
        val compositeOutput = encoder.beginStructure(serialDesc)
        // The compiler cannot check this cast, so entry 0 must really handle
        // List<RecomProductDto>. A mismatch shows up only at run time.
        compositeOutput.encodeSerializableElement(
            serialDesc,
            0,
            RecomProductsData.childSerializers[0].value as KSerializer<List<RecomProductDto>>,
            value.recProds
        )
        // Null settings are omitted unless the format asks for defaults to be encoded.
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 1) || value.generalSettings != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 1, GeneralSettingsDtoSerializer, value.generalSettings)
        }
        compositeOutput.endStructure(serialDesc)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): RecomProductsData {
        val serialDesc = descriptor
        val compositeInput = decoder.beginStructure(serialDesc)
        val childSerializers = RecomProductsData.childSerializers

        // Bit 0 marks recProds and bit 1 marks generalSettings. Input with only recProds ends with
        // a mask of 1, and input with both ends with 3.
        var bitMask0 = 0
        var recProds: List<RecomProductDto>? = null
        var generalSettings: GeneralSettingsDto? = null

        loop@ while (true) {
            when (val elementIndex = compositeInput.decodeElementIndex(serialDesc)) {
                DECODE_DONE -> break@loop

                0 -> {
                    // The cast here targets a nullable list type because the previous value passed
                    // in, recProds, is null until the first read.
                    recProds = compositeInput.decodeSerializableElement(
                        serialDesc,
                        0,
                        childSerializers[0].value as KSerializer<List<RecomProductDto>?>,
                        recProds
                    )
                    bitMask0 = bitMask0 or (1 shl 0)
                }

                1 -> {
                    generalSettings = compositeInput.decodeNullableSerializableElement(serialDesc, 1, GeneralSettingsDtoSerializer, generalSettings)
                    bitMask0 = bitMask0 or (1 shl 1)
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }

        compositeInput.endStructure(serialDesc)
        return RecomProductsData(bitMask0, recProds, generalSettings)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = RecomProductsData.childSerializers

        // Index 1 wraps GeneralSettingsDtoSerializer as nullable to match the optional nullable
        // generalSettings field.
        return arrayOf(childSerializers[0].value, GeneralSettingsDtoSerializer.nullable)
    }
}
