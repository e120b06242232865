/*
 * Hand-written serializer that turns Environment into a sixteen-element structure and back, fixing
 * each property to an index from 0 to 15. The descriptor, childSerializers, serialize and
 * deserialize all depend on that one index order, so adding, removing or moving a property means
 * changing all four together. Encoding writes every element in index order. Decoding accepts
 * elements in whatever order the decoder yields them, records each one in a bitmask, and refuses
 * to build an Environment unless all sixteen were present. Nested values go through the generated
 * serializers of Environment2, CartMode and the Env types.
 */
package app.environment

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Сериализатор/десериализатор объекта с описанием окружения.
 */
@OptIn(InternalSerializationApi::class)
object EnvironmentSerializer : GeneratedSerializer<Environment> {
    /**
     * The serial name and element names are what a format such as JSON sees as the type name and
     * keys, and each element's position here is its index in the other methods.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.valvotra.bnpl.environment.api.Environment") {
        element<Environment2>("type")
        element<String>("restAPIUrl")
        element<String>("restEcomAPIUrl")
        element<String>("gwSiteApiUrl")
        element<String>("pciDssApiUrl")
        element<String>("mrBinApiUrl")
        element<String>("mellelorUrl")
        element<CartMode>("remoteConfigSource")
        element<EnvFrc>("envFrc")
        element<EnvBrc>("envBrc")
        element<Boolean>("isUseDefaultScreensConfig")
        element<Boolean>("isUseProdEnvironmentAuthId")
        element<EnvZaltaFen>("envZaltaFen")
        element<EnvAlfaId>("envAlfaId")
        element<EnvTinkoffId>("envTinkoffId")
        element<String>("strapiRestApiUrl")
    }

    /**
     * Per-index serializers handed to the format through GeneratedSerializer; entry n must handle
     * the same type as descriptor element n, so entry 7, for example, is CartMode.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        Environment2.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        CartMode.serializer(),
        EnvFrc.serializer(),
        EnvBrc.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        EnvZaltaFen.serializer(),
        EnvAlfaId.serializer(),
        EnvTinkoffId.serializer(),
        String.serializer(),
    )

    /**
     * Writes all sixteen properties unconditionally, even when a boolean is false, so output from
     * here carries every element that the presence check in deserialize requires.
     */
    override fun serialize(
        encoder: Encoder,
        value: Environment
    ) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, Environment2.serializer(), value.type)
        encodeStringElement(descriptor, 1, value.restAPIUrl)
        encodeStringElement(descriptor, 2, value.restEcomAPIUrl)
        encodeStringElement(descriptor, 3, value.gwSiteApiUrl)
        encodeStringElement(descriptor, 4, value.pciDssApiUrl)
        encodeStringElement(descriptor, 5, value.mrBinApiUrl)
        encodeStringElement(descriptor, 6, value.mellelorUrl)
        encodeSerializableElement(
            descriptor, 7,
            CartMode.serializer(), value.remoteConfigSource
        )
        encodeSerializableElement(descriptor, 8, EnvFrc.serializer(), value.envFrc)
        encodeSerializableElement(descriptor, 9, EnvBrc.serializer(), value.envBrc)
        encodeBooleanElement(descriptor, 10, value.isUseDefaultScreensConfig)
        encodeBooleanElement(descriptor, 11, value.isUseProdEnvironmentAuthId)
        encodeSerializableElement(descriptor, 12, EnvZaltaFen.serializer(), value.envZaltaFen)
        encodeSerializableElement(descriptor, 13, EnvAlfaId.serializer(), value.envAlfaId)
        encodeSerializableElement(descriptor, 14, EnvTinkoffId.serializer(), value.envTinkoffId)
        encodeStringElement(descriptor, 15, value.strapiRestApiUrl)
    }


    /**
     * Reads elements until DECODE_DONE and holds each in a local, then checks that every index was
     * seen before calling the Environment constructor with the locals in index order.
     */
    override fun deserialize(decoder: Decoder): Environment = decoder.decodeStructure(descriptor) {
        // Bit i is set when element i is decoded, so a complete input of sixteen elements gives
        // 0xFFFF.
        var seen = 0
        var type: Environment2? = null
        var mainUrl: String? = null
        var frcUrl: String? = null
        var gwSiteUrl: String? = null
        var pciDssUrl: String? = null
        var mrBinUrl: String? = null
        var mellelorUrl: String? = null
        var remoteConfig: CartMode? = null
        var envFrc: EnvFrc? = null
        var envBrc: EnvBrc? = null
        // The two booleans start as false only because they need a non-null initial value; a
        // missing boolean still fails the presence check instead of defaulting to false.
        var useOfflineScreensConfig: Boolean = false
        var isUseProdEnvironmentAuthId: Boolean = false
        var envZaltaFen: EnvZaltaFen? = null
        var envAlfaId: EnvAlfaId? = null
        var envTinkoffId: EnvTinkoffId? = null
        var strapiUrl: String? = null
        // Elements may arrive in any order, and the loop ends only on DECODE_DONE. A repeated
        // index replaces the earlier value and sets the same bit again, so duplicates are neither
        // counted twice nor rejected.
        while (true) {
            // Any index value other than DECODE_DONE or 0..15 ends decoding with a
            // SerializationException from the else branch.
            when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    type = decodeSerializableElement(
                        descriptor,
                        0,
                        Environment2.serializer(),
                        type
                    )
                    // Each mask is 1 shl index: index 5 sets 0x20, and index 15 sets 0x8000.
                    seen = seen or 0x1
                }

                1 -> {
                    mainUrl = decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }

                2 -> {
                    frcUrl = decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }

                3 -> {
                    gwSiteUrl = decodeStringElement(descriptor, 3)
                    seen = seen or 0x8
                }

                4 -> {
                    pciDssUrl = decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }

                5 -> {
                    mrBinUrl = decodeStringElement(descriptor, 5)
                    seen = seen or 0x20
                }

                6 -> {
                    mellelorUrl = decodeStringElement(descriptor, 6)
                    seen = seen or 0x40
                }

                7 -> {
                    remoteConfig = decodeSerializableElement(
                        descriptor,
                        7,
                        CartMode.serializer(),
                        remoteConfig
                    )
                    seen = seen or 0x80
                }

                8 -> {
                    envFrc =
                        decodeSerializableElement(descriptor, 8, EnvFrc.serializer(), envFrc)
                    seen = seen or 0x100
                }

                9 -> {
                    envBrc =
                        decodeSerializableElement(descriptor, 9, EnvBrc.serializer(), envBrc)
                    seen = seen or 0x200
                }

                10 -> {
                    useOfflineScreensConfig = decodeBooleanElement(descriptor, 10)
                    seen = seen or 0x400
                }

                11 -> {
                    isUseProdEnvironmentAuthId = decodeBooleanElement(descriptor, 11)
                    seen = seen or 0x800
                }

                12 -> {
                    envZaltaFen = decodeSerializableElement(
                        descriptor,
                        12,
                        EnvZaltaFen.serializer(),
                        envZaltaFen,
                    )
                    seen = seen or 0x1000
                }

                13 -> {
                    envAlfaId = decodeSerializableElement(
                        descriptor,
                        13,
                        EnvAlfaId.serializer(),
                        envAlfaId,
                    )
                    seen = seen or 0x2000
                }

                14 -> {
                    envTinkoffId = decodeSerializableElement(
                        descriptor,
                        14,
                        EnvTinkoffId.serializer(),
                        envTinkoffId,
                    )
                    seen = seen or 0x4000
                }

                15 -> {
                    strapiUrl = decodeStringElement(descriptor, 15)
                    seen = seen or 0x8000
                }

                else -> throw SerializationException("Unknown index $i")
            }
        }
        // Все 16 полей обязательны
        if (seen != 0xFFFF) {
            // Missing names come from the bits that are clear in seen. For example, input without
            // strapiRestApiUrl leaves seen at 0x7FFF, so only that element is reported.
            throwMissingFieldException(seen, 0xFFFF, descriptor)
        }
        // Each nullable local is set in the same branch that sets its bit, and every element
        // serializer here is non-null. After the check, the !! calls therefore cannot fail.
        // Arguments are passed by position in index order.
        Environment(
            type!!,
            mainUrl!!,
            frcUrl!!,
            gwSiteUrl!!,
            pciDssUrl!!,
            mrBinUrl!!,
            mellelorUrl!!,
            remoteConfig!!,
            envFrc!!,
            envBrc!!,
            useOfflineScreensConfig,
            isUseProdEnvironmentAuthId,
            envZaltaFen!!,
            envAlfaId!!,
            envTinkoffId!!,
            strapiUrl!!
        )
    }
}
