/*
 * Reads and writes ClientInfo values under the serial name ending in ClientInfoDto, as a
 * nine-element structure of eight optional nullable fields and one required isNewClient flag. The
 * descriptor fixes each element's name and index, and childSerializers lists the per-index
 * serializers in that same order. deserialize loops over whatever indices the decoder reports,
 * fills local variables and a bit mask of the elements it saw, and builds ClientInfo from them.
 * serialize writes the elements in index order, leaving out null fields unless the format asks for
 * defaults. The file-level opt-in and suppression let it reference the library's internal
 * serializer and descriptor classes directly.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.client2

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

/**
 * Singleton whose descriptor indices are shared by every method below, so the four places that
 * list fields must change together.
 */
internal object ClientInfoSerializer : GeneratedSerializer<ClientInfo> {

    /**
     * Index 0 is clientId through index 8 isNewClient; elementsCount must equal the number of
     * addElement calls, and reordering elements here without matching childSerializers,
     * deserialize and serialize would pair values with the wrong fields.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.valvotra.bnpl.network.dto.bank.ClientInfoDto",
            generatedSerializer = this,
            elementsCount = 9
        ).apply {
            // Optional elements may be absent from the input; in deserialize an absent one keeps
            // its null starting value.
            addElement(name = "clientId", isOptional = true)
            addElement(name = "firstName", isOptional = true)
            addElement(name = "lastName", isOptional = true)
            addElement(name = "middleName", isOptional = true)
            addElement(name = "birthdate", isOptional = true)
            addElement(name = "phone", isOptional = true)
            addElement(name = "email", isOptional = true)
            addElement(name = "gender", isOptional = true)
            // isNewClient is the only element marked as required, and the only one serialize
            // writes with no condition.
            addElement(name = "isNewClient", isOptional = false)
        }

    /**
     * One serializer per descriptor index in the same order; nullable wrappers match the Long? and
     * String? fields, while index 8 is a plain Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            LongSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer
        )

    /**
     * ClientInfo has no type parameters, so there are no serializers to report for them.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): ClientInfo {
        // Bit mask of elements actually read, where element i sets bit 2^i; input holding only
        // clientId and isNewClient yields 1 or 256 = 257, which is handed to ClientInfo as seen1.
        var set = 0
        var clientId: Long? = null
        var firstName: String? = null
        var lastName: String? = null
        var middleName: String? = null
        var birthdate: String? = null
        var phone: String? = null
        var email: String? = null
        var gender: String? = null
        // Starts false; if the input lacks isNewClient, this value reaches the constructor while
        // bit 256 stays clear in the mask.
        var isNewClient: Boolean = false
        val descriptor = descriptor
        decoder.beginStructure(descriptor).apply {
            var input = true
            while (input) {
                // The decoder reports each element's index in input order rather than descriptor
                // order, -1 once the structure is exhausted, and any index outside 0 to 8 raises
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> {
                        input = false
                    }

                    // The nullable decode call lets an explicit null decode to null for a
                    // non-nullable element serializer; if the key appears twice, the later value
                    // overwrites the variable.
                    0 -> {
                        clientId = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = LongSerializer,
                            previousValue = clientId
                        )
                        set = set or 1
                    }

                    1 -> {
                        firstName = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = StringSerializer,
                            previousValue = firstName
                        )
                        set = set or 2
                    }

                    2 -> {
                        lastName = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 2,
                            deserializer = StringSerializer,
                            previousValue = lastName
                        )
                        set = set or 4
                    }

                    3 -> {
                        middleName = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 3,
                            deserializer = StringSerializer,
                            previousValue = middleName
                        )
                        set = set or 8
                    }

                    4 -> {
                        birthdate = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 4,
                            deserializer = StringSerializer,
                            previousValue = birthdate
                        )
                        set = set or 16
                    }

                    5 -> {
                        phone = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 5,
                            deserializer = StringSerializer,
                            previousValue = phone
                        )
                        set = set or 32
                    }

                    6 -> {
                        email = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 6,
                            deserializer = StringSerializer,
                            previousValue = email
                        )
                        set = set or 64
                    }

                    7 -> {
                        gender = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 7,
                            deserializer = StringSerializer,
                            previousValue = gender
                        )
                        set = set or 128
                    }

                    // Read through the primitive boolean call rather than the nullable path used
                    // for indices 0 to 7.
                    8 -> {
                        isNewClient = decodeBooleanElement(
                            descriptor = descriptor,
                            index = 8
                        )
                        set = set or 256
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            // Runs only after the loop ends on -1, so the decoder finishes the enclosing structure
            // before the result is built.
            endStructure(descriptor)
        }
        // The mask goes in as seen1 next to every decoded value, including nulls for fields that
        // never appeared.
        return ClientInfo(
            seen1 = set,
            clientId = clientId,
            firstName = firstName,
            lastName = lastName,
            middleName = middleName,
            birthdate = birthdate,
            phone = phone,
            email = email,
            gender = gender,
            isNewClient = isNewClient,
        )
    }

    /**
     * Opens one structure, writes elements in ascending index order and closes it.
     */
    override fun serialize(encoder: Encoder, value: ClientInfo) = encoder.run {
        val descriptor = descriptor
        beginStructure(descriptor).run {
            // Written when the format asks for default values or the field is non-null, otherwise
            // left out; in JSON without default encoding, clientId 5 with all other optional
            // fields null and isNewClient true becomes {"clientId":5,"isNewClient":true}.
            if (shouldEncodeElementDefault(
                    descriptor = descriptor,
                    index = 0
                ) || value.clientId != null
            )
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    serializer = LongSerializer,
                    value = value.clientId
                )
            if (shouldEncodeElementDefault(
                    descriptor = descriptor,
                    index = 1
                ) || value.firstName != null
            )
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    serializer = StringSerializer,
                    value = value.firstName
                )
            if (shouldEncodeElementDefault(
                    descriptor = descriptor,
                    index = 2
                ) || value.lastName != null
            )
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    serializer = StringSerializer,
                    value = value.lastName
                )
            if (shouldEncodeElementDefault(
                    descriptor = descriptor,
                    index = 3
                ) || value.middleName != null
            )
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 3,
                    serializer = StringSerializer,
                    value = value.middleName
                )
            if (shouldEncodeElementDefault(
                    descriptor = descriptor,
                    index = 4
                ) || value.birthdate != null
            )
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 4,
                    serializer = StringSerializer,
                    value = value.birthdate
                )
            if (shouldEncodeElementDefault(
                    descriptor = descriptor,
                    index = 5
                ) || value.phone != null
            )
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 5,
                    serializer = StringSerializer,
                    value = value.phone
                )
            if (shouldEncodeElementDefault(
                    descriptor = descriptor,
                    index = 6
                ) || value.email != null
            )
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 6,
                    serializer = StringSerializer,
                    value = value.email
                )
            if (shouldEncodeElementDefault(
                    descriptor = descriptor,
                    index = 7
                ) || value.gender != null
            )
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 7,
                    serializer = StringSerializer,
                    value = value.gender
                )
            // Written with no condition, so isNewClient appears in every output, matching its
            // required status in the descriptor.
            encodeBooleanElement(
                descriptor = descriptor,
                index = 8,
                value = value.isNewClient
            )
            // Closes the structure opened above, so every element write must come before it.
            endStructure(descriptor)
        }
    }
}
