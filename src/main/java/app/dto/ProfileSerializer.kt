/*
 * Converts ContactInfo to and from a four-element structure with three required strings and an
 * optional settings object. deserialize reads elements in whatever order the decoder yields them
 * and sets one mask bit per element. After the structure ends, it rejects input lacking any of the
 * first three, then passes the mask and values to the ContactInfo constructor. serialize writes
 * title and subtitle from their like-named properties, the urlLogo element from label, and the
 * settings element from extra.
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
internal object ProfileSerializer :
    GeneratedSerializer<ContactInfo> {
    /**
     * The order title, subtitle, urlLogo, generalSettings sets indices 0 to 3. The when branches,
     * the encode calls and childSerializers all follow these indices.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("product.valvotra-products-widget", this, 4).apply {
            addElement("title", false)
            addElement("subtitle", false)
            addElement("urlLogo", false)
            addElement("generalSettings", true)
            pushClassAnnotation(ClassDiscriminatorImpl(11))
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            String.serializer(), String.serializer(), String.serializer(),
            GeneralSettingsDtoSerializer.nullable
        )

    override fun deserialize(decoder: Decoder): ContactInfo {
        val desc: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder =
            decoder.beginStructure(desc)
        // Bits 1, 2, 4 and 8 track indices 0 to 3. For example, reading title and urlLogo gives 5.
        var seen = 0
        var title: String? = null
        var subtitle: String? = null
        var urlLogo: String? = null
        var generalSettings: GeneralSettingsDto? = null
        var reading = true
        while (reading) {
            when (val decodeElementIndex: Int =
                compositeDecoder.decodeElementIndex(desc)) {
                -1 -> reading = false
                0 -> {
                    title = compositeDecoder.decodeStringElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    subtitle = compositeDecoder.decodeStringElement(desc, 1)
                    seen = seen or 2
                }
                2 -> {
                    urlLogo = compositeDecoder.decodeStringElement(desc, 2)
                    seen = seen or 4
                }
                3 -> {
                    generalSettings = compositeDecoder.decodeNullableSerializableElement(
                        desc,
                        3,
                        GeneralSettingsDtoSerializer,
                        generalSettings
                    )
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(desc)
        // Only generalSettings may be absent
        if ((seen and 7) != 7) {
            // With urlLogo missing, seen is 3 or 0xb, and masking with 7 gives 3, not 7. This
            // therefore throws before urlLogo!! is reached, and bit 8 never affects the check.
            throwMissingFieldException(seen, 7, desc)
        }
        // The mask comes first, so the ContactInfo constructor learns which elements were present,
        // including bit 8 for generalSettings.
        return ContactInfo(
            seen, title!!,
            subtitle!!,
            urlLogo!!,
            generalSettings
        )
    }

    override fun serialize(encoder: Encoder, value: ContactInfo) {
        val obj = value
        val desc: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder =
            encoder.beginStructure(desc)
        compositeEncoder.encodeStringElement(desc, 0, obj.title)
        compositeEncoder.encodeStringElement(desc, 1, obj.subtitle)
        // Index 2 is named urlLogo in the descriptor, but its value here is read from label.
        compositeEncoder.encodeStringElement(desc, 2, obj.label)
        // The settings element is written only when extra is non-null or the format requests
        // default values.
        if (compositeEncoder.shouldEncodeElementDefault(desc, 3) || obj.extra != null) {
            compositeEncoder.encodeNullableSerializableElement(
                desc,
                3,
                GeneralSettingsDtoSerializer,
                obj.extra
            )
        }
        compositeEncoder.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
}
