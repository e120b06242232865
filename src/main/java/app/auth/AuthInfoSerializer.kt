/*
 * Serializes AuthInfo with kotlinx.serialization as six elements in a fixed index order, of which
 * only lastRefreshTokenDate is optional. Decoding loops over the element indices the decoder
 * reports and records each one in a bit mask. It then rejects input that lacks any of the first
 * five elements. Encoding writes the elements in the same order and leaves out a null date unless
 * the format encodes defaults. The suppression lets the object use the library's internal
 * serializers and helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import kotlin.time.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AuthInfoSerializer : GeneratedSerializer<AuthInfo> {

    /**
     * Indices 0 to 5 here must match the order in childSerializers, deserialize and serialize. The
     * true flag marks lastRefreshTokenDate as optional, so input without it leaves the field null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.auth.AuthInfo", this, 6).apply {
        addElement("clientId", false)
        addElement("isRegisteredUser", false)
        addElement("phoneNumber", false)
        addElement("accessToken", false)
        addElement("refreshToken", false)
        addElement("lastRefreshTokenDate", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    /**
     * The nullable wrappers match the nullable fields clientId, phoneNumber and
     * lastRefreshTokenDate; both tokens share AuthTokenSerializer and may not be null.
     */
    override fun childSerializers(): Array<KSerializer<*>>  = arrayOf(
        LongSerializer.nullable,
        BooleanSerializer,
        StringSerializer.nullable,
        AuthTokenSerializer,
        AuthTokenSerializer,
        InstantIso8601Serializer.nullable
    )

    override fun deserialize(decoder: Decoder): AuthInfo {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bit n of seen is set when element n is read. For example, reading clientId,
        // isRegisteredUser and accessToken gives 1 or 2 or 8, which is 11.
        var seen = 0
        var localClientId: Long? = null
        var phoneNumber: String? = null
        var accessToken: AuthToken? = null
        var refreshToken: AuthToken? = null
        var lastRefreshTokenDate: Instant? = null
        // Starts false only as a placeholder; the mask check below rejects input that never
        // supplies this element.
        var isRegisteredUser: Boolean = false
        // The loop keeps running while this flag is true and stops when the decoder returns -1,
        // meaning no elements remain.
        var isDone = true
        while (isDone) {
            // Any index other than -1 or 0 to 5 throws UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> isDone =  false
                 0 -> {
                     localClientId =
                         compositeDecoder.decodeNullableSerializableElement(descriptor, index, LongSerializer, localClientId)
                     seen = seen or 1
                 }

                 1 -> {
                     isRegisteredUser = compositeDecoder.decodeBooleanElement(descriptor, index)
                     seen = seen or 2
                 }

                 2 -> {
                     phoneNumber =
                         compositeDecoder.decodeNullableSerializableElement(descriptor, index, StringSerializer, phoneNumber)
                     seen = seen or 4
                 }

                 3 -> {
                     accessToken =
                         compositeDecoder.decodeSerializableElement(descriptor, index, AuthTokenSerializer, accessToken)
                     seen = seen or 8
                 }

                 4 -> {
                     refreshToken =
                         compositeDecoder.decodeSerializableElement(descriptor, index, AuthTokenSerializer, refreshToken)
                     seen = seen or 0x10
                 }

                 5 -> {
                     lastRefreshTokenDate =
                         compositeDecoder.decodeNullableSerializableElement(
                             descriptor,
                             index,
                             InstantIso8601Serializer,
                             lastRefreshTokenDate
                         )
                     seen = seen or 0x20
                 }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // the first five elements are required
        if (31 != (seen and 31)) {
            // For example, input without refreshToken leaves seen at 1+2+4+8 = 15, and 15 and 31
            // is 15, not 31, so this throws. A decoded date adds 0x20, which the 31 mask ignores.
            throwMissingFieldException(seen, 31, descriptor)
        }
        // At this point bits 8 and 0x10 are set, so both tokens were decoded through the
        // non-nullable AuthTokenSerializer.
        return AuthInfo(
            clientId = localClientId,
            isRegisteredUser = isRegisteredUser,
            phoneNumber = phoneNumber,
            accessToken = accessToken!!,
            refreshToken = refreshToken!!,
            lastRefreshTokenDate = lastRefreshTokenDate
        )
    }

    override fun serialize(encoder: Encoder, value: AuthInfo) {
        val suitable_descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(suitable_descriptor)
        compositeEncoder.encodeNullableSerializableElement(suitable_descriptor, 0, LongSerializer, value.clientId)
        compositeEncoder.encodeBooleanElement(suitable_descriptor, 1, value.isRegisteredUser)
        compositeEncoder.encodeNullableSerializableElement(suitable_descriptor, 2, StringSerializer, value.phoneNumber)
        compositeEncoder.encodeSerializableElement(suitable_descriptor, 3, AuthTokenSerializer, value.accessToken)
        compositeEncoder.encodeSerializableElement(suitable_descriptor, 4, AuthTokenSerializer, value.refreshToken)
        // The date is written when the format asks for defaults or when it is non-null. Without
        // default encoding, a null date is left out and decodes back to null through the optional
        // element 5.
        if ((compositeEncoder.shouldEncodeElementDefault(suitable_descriptor, 5))
            || (value.lastRefreshTokenDate != null)
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                suitable_descriptor,
                5,
                InstantIso8601Serializer,
                value.lastRefreshTokenDate
            )
        }
        compositeEncoder.endStructure(suitable_descriptor)
    }
}
