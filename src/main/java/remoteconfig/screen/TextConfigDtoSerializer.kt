/*
 * Converts TextConfigDto to and from any kotlinx.serialization format by hand, using eight indexed
 * elements. The descriptor fixes the element names and optional flags, and childSerializers gives
 * the serializer for each index in the same order. Deserialize and serialize walk those same
 * indexes. Decoding records each element it reads as one bit of a mask, and that mask goes to the
 * TextConfigDto constructor. All three places take the links serializer from
 * TextConfigDto.typeSerializers[6], so that slot must hold a List<LinkDto> serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package remoteconfig.screen

import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object TextConfigDtoSerializer : GeneratedSerializer<TextConfigDto> {
    /**
     * The 8 is the element count and must match the addElement calls and every index used below.
     * The boolean marks the element optional in the descriptor.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.remoteconfig.api.data.datasource.model.screenconfig.TextConfigDto", this, 8).apply {
        addElement("type", false)
        addElement("key", true)
        addElement("version", true)
        addElement("text", false)
        addElement("defaultText", false)
        addElement("textColor", false)
        addElement("links", false)
        addElement("isVisible", true)
    }
    
    /**
     * The order must match the descriptor indexes. Text, defaultText, textColor and links are
     * nullable; type, key, version and isVisible are not.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        IntSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        (TextConfigDto.typeSerializers[6].value as KSerializer<List<LinkDto>>).nullable,
        BooleanSerializer
    )
    
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): TextConfigDto {
        val dec = decoder.beginStructure(descriptor)
        var result: TextConfigDto? = null
        var seenProperties = 0
        var type: String? = null
        var key: String? = null
        // Version and isVisible start as placeholders; whether they were actually read is carried
        // by seenProperties, not by these values.
        var version: Int = 0
        var text: String? = null
        var defaultText: String? = null
        var textColor: String? = null
        var links: List<LinkDto>? = null
        var isVisible: Boolean = false
        // The loop runs until decodeElementIndex returns -1, and the format may deliver indexes in
        // any order or skip absent ones.
        eachProperty@ while(true) {
            val iProp = dec.decodeElementIndex(descriptor)
            when(iProp) {
                0 -> {
                    type = dec.decodeStringElement(descriptor, iProp)
                    // Bit n of the mask stands for element index n. For example, input with only
                    // type and text gives 1 or 0x8 = 9.
                    seenProperties = seenProperties or 1
                }
                1 -> {
                    key = dec.decodeStringElement(descriptor, iProp)
                    seenProperties = seenProperties or 2
                }
                2 -> {
                    version = dec.decodeIntElement(descriptor, iProp)
                    seenProperties = seenProperties or 4
                }
                3 -> {
                    // The current value is passed in so the decoder can merge or replace it if the
                    // element repeats.
                    text = dec.decodeNullableSerializableElement(descriptor, iProp, StringSerializer, text)
                    seenProperties = seenProperties or 0x8
                }
                4 -> {
                    defaultText = dec.decodeNullableSerializableElement(descriptor, iProp, StringSerializer, defaultText)
                    seenProperties = seenProperties or 0x10
                }
                5 -> {
                    textColor = dec.decodeNullableSerializableElement(descriptor, iProp, StringSerializer, textColor)
                    seenProperties = seenProperties or 0x20
                }
                6 -> {
                    links = dec.decodeNullableSerializableElement(descriptor, iProp, TextConfigDto.typeSerializers[6].value as KSerializer<List<LinkDto>>, links)
                    seenProperties = seenProperties or 0x40
                }
                7 -> {
                    isVisible = dec.decodeBooleanElement(descriptor, iProp)
                    seenProperties = seenProperties or 0x80
                }
                -1 -> break@eachProperty
                else -> throw UnknownFieldException(iProp)
            }
        }
        // This must come after the loop so the decoder finishes the structure before the object is
        // built.
        dec.endStructure(descriptor)
        result = TextConfigDto(seenProperties, type, key, version, text, defaultText, textColor, links, isVisible)
        return result
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: TextConfigDto): Unit {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.type)
        // Key is written only when it differs from its default or the format asks for defaults to
        // be encoded.
        val forceOutputKey = output.shouldEncodeElementDefault(descriptor, 1)
        if(forceOutputKey || value.key != "") {
            output.encodeStringElement(descriptor, 1, value.key)
        }
        val forceOutputVersion = output.shouldEncodeElementDefault(descriptor, 2)
        // Version is omitted when it equals 1, unless defaults are forced.
        if(forceOutputVersion || value.version != 1) {
            output.encodeIntElement(descriptor, 2, value.version)
        }
        // The nullable elements have no default check, so they are always written, nulls included.
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.text)
        output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.defaultText)
        output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.textColor)
        output.encodeNullableSerializableElement(descriptor, 6, TextConfigDto.typeSerializers[6].value as KSerializer<List<LinkDto>>, value.links)
        val forceOutputIsVisible = output.shouldEncodeElementDefault(descriptor, 7)
        // For example, isVisible = false is always written, while true is omitted unless forced.
        if(forceOutputIsVisible || !value.isVisible) {
            output.encodeBooleanElement(descriptor, 7, value.isVisible)
        }
        output.endStructure(descriptor)
    }
    
    /**
     * TextConfigDto has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
