/*
 * Converts LimitSet to and from a three-element structure: a logo string, a variant-keyed content
 * map and optional settings. The serializer for the map element is taken from
 * LimitSet.childSerializers[1], so the descriptor, the decode path and the encode path all use
 * that same entry. deserialize records each element as a mask bit and rejects input missing either
 * of the first two. It then passes the mask together with the decoded values to the LimitSet
 * constructor. serialize always writes the first two elements and writes the settings only when
 * needed.
 */
package app.dto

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
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object OrderSerializer :
    GeneratedSerializer<LimitSet> {
    /**
     * Index order urlLogo, contentByVariantId, generalSettings is shared by childSerializers, the
     * when branches and the encode calls. Only index 2 is optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("product.valvotra-products-widget-v2", this, 3).apply {
            addElement("urlLogo", false)
            addElement("contentByVariantId", false)
            addElement("generalSettings", true)
            pushClassAnnotation(ClassDiscriminatorImpl(12))
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            String.serializer(), LimitSet.childSerializers[1].value as KSerializer<*>,
            GeneralSettingsDtoSerializer.nullable
        )

    override fun deserialize(decoder: Decoder): LimitSet {
        // The array is read once into a local, so every element-1 read in the loop uses the same
        // entry.
        val childSerializers = LimitSet.childSerializers
        val desc: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder =
            decoder.beginStructure(desc)
        var seen = 0
        var urlLogo: String? = null
        var contentByVariantId: Map<String, ContentByVariantIdDto>? = null
        var generalSettings: GeneralSettingsDto? = null
        var reading = true
        while (reading) {
            when (val decodeElementIndex: Int =
                compositeDecoder.decodeElementIndex(desc)) {
                -1 -> reading = false
                0 -> {
                    urlLogo = compositeDecoder.decodeStringElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The untyped result is cast to Map<String, ContentByVariantIdDto>?. The
                    // earlier value, null on the first read, is passed as the previous value.
                    contentByVariantId = compositeDecoder.decodeSerializableElement(
                        desc, 1,
                        childSerializers[1].value as KSerializer<Any?>, contentByVariantId
                    ) as Map<String, ContentByVariantIdDto>?
                    seen = seen or 2
                }
                2 -> {
                    generalSettings = compositeDecoder.decodeNullableSerializableElement(
                        desc,
                        2,
                        GeneralSettingsDtoSerializer,
                        generalSettings
                    )
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(desc)
        // Only generalSettings may be absent
        if ((seen and 3) != 3) {
            // Input with only urlLogo and generalSettings gives seen 5, and 5 and 3 is 1, so this
            // throws and reports contentByVariantId as missing.
            throwMissingFieldException(seen, 3, desc)
        }
        // The whole mask, including bit 4 when generalSettings was read, reaches the LimitSet
        // constructor alongside the values.
        return LimitSet(
            seen,
            urlLogo!!,
            contentByVariantId!!,
            generalSettings
        )
    }

    override fun serialize(encoder: Encoder, value: LimitSet) {
        val obj = value
        val desc: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder =
            encoder.beginStructure(desc)
        compositeEncoder.encodeStringElement(desc, 0, obj.urlLogo)
        // contentByVariantId is required, so it is always written, using the same serializer entry
        // that decoding reads.
        compositeEncoder.encodeSerializableElement(
            desc,
            1,
            LimitSet.childSerializers[1].value as KSerializer<Any?>,
            obj.contentByVariantId
        )
        // A null generalSettings is skipped unless the format asks for defaults, which the
        // optional flag on index 2 allows on decode.
        if (compositeEncoder.shouldEncodeElementDefault(desc, 2) || obj.generalSettings != null) {
            compositeEncoder.encodeNullableSerializableElement(
                desc,
                2,
                GeneralSettingsDtoSerializer,
                obj.generalSettings
            )
        }
        compositeEncoder.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
}
