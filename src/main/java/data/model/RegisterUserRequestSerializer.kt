/*
 * Converts RegisterUserRequest to and from a seven-element structure in which every element is
 * declared required. The name fields, birthdate and email are nullable and are always written,
 * null included. phone is a plain string, and the boolean is written last. Decoding sets one mask
 * bit per element read, 1 through 0x40, and passes the mask with the values to the request
 * constructor. The descriptor, the encode and decode calls and childSerializers must agree on each
 * element's index and nullability.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package data.model

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [RegisterUserRequest] class.
 */
object RegisterUserRequestSerializer : GeneratedSerializer<RegisterUserRequest> {
    /**
     * Assigned in init and read by every encode and decode call below.
     */
    override val descriptor: SerialDescriptor

    init {
        val generatedDescriptor = PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.network.dto.RegisterUserRequest", this, 7
        )
        // Every element is declared required, so serialize writes all seven with no default check.
        // A key missing from the input leaves its mask bit clear.
        generatedDescriptor.addElement("lastName", false)
        generatedDescriptor.addElement("firstName", false)
        generatedDescriptor.addElement("middleName", false)
        generatedDescriptor.addElement("birthdate", false)
        generatedDescriptor.addElement("phone", false)
        generatedDescriptor.addElement("email", false)
        // serialize fills this key from the property isNotificationApproved.
        generatedDescriptor.addElement("isHasMarketingAgreement", false)
        descriptor = generatedDescriptor
    }

    override fun serialize(encoder: Encoder, value: RegisterUserRequest) {
        val output = encoder.beginStructure(descriptor)
        // A nullable element goes through encodeNullableSerializableElement, so a null value is
        // written as an explicit null rather than skipped.
        output.encodeNullableSerializableElement(
            descriptor,
            0,
            StringSerializer,
            value.lastName
        )
        output.encodeNullableSerializableElement(
            descriptor,
            1,
            StringSerializer,
            value.firstName
        )
        output.encodeNullableSerializableElement(
            descriptor,
            2,
            StringSerializer,
            value.middleName
        )
        // birthdate goes through LocalDateIso8601Serializer, so decoding it needs the same serializer.
        output.encodeNullableSerializableElement(
            descriptor,
            3,
            LocalDateIso8601Serializer,
            value.birthdate
        )
        // phone is non-null, so it uses the plain string call.
        output.encodeStringElement(descriptor, 4, value.phone)
        output.encodeNullableSerializableElement(
            descriptor,
            5,
            StringSerializer,
            value.email
        )
        // Written unconditionally, even when false.
        output.encodeBooleanElement(descriptor, 6, value.isNotificationApproved)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RegisterUserRequest {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        // Null is both the starting value and a valid decoded value. Only the mask shows whether
        // the key was read.
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: LocalDate? = null
        var local4 = ""
        var local5: String? = null
        var local6 = false
        // Example: input with lastName, phone and the boolean gives seen = 1 or 0x10 or 0x40 =
        // 0x51.
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    local0 = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
                    seen = seen or 1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                    seen = seen or 2
                }
                2 -> {
                    local2 = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                    seen = seen or 4
                }
                3 -> {
                    // Reads ISO-8601 date text into a LocalDate. Text that does not parse raises
                    // an exception from the date serializer.
                    local3 = input.decodeNullableSerializableElement(descriptor, 3, LocalDateIso8601Serializer, local3)
                    seen = seen or 8
                }
                4 -> {
                    local4 = input.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    local5 = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, local5)
                    seen = seen or 0x20
                }
                6 -> {
                    local6 = input.decodeBooleanElement(descriptor, 6)
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Called after the loop ends, so the decoder can finish the structure before the request
        // is built.
        input.endStructure(descriptor)
        // the bitmask tells the constructor which fields were present
        return RegisterUserRequest(seen, local0, local1, local2, local3, local4, local5, local6)
    }

    /**
     * The nullable wrappers mirror the nullable encode and decode calls. phone and the boolean are
     * the only non-nullable entries.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        LocalDateIso8601Serializer.nullable,
        StringSerializer,
        StringSerializer.nullable,
        BooleanSerializer
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY
}
