/*
 * Holds a client's profile, with phone as the only field that has no default, and points
 * serialization at ClientInfoSerializer instead of a plugin-generated one.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The with argument makes ClientInfoSerializer the serializer used for ClientInfo whenever it is
 * requested by type.
 */
@Serializable(with = ClientInfoSerializer::class)
data class ClientInfo(
    val firstName: String = "",
    val lastName: String = "",
    val middleName: String = "",
    val birthdate: String = "",
    val phone: String,
    val email: String = "",
    val isRegisteredInLoyalty: Boolean = false,
    val status : String = "",
    val properties: List<PropertyDto> = emptyList()
) {
    /** Called by ClientInfoSerializer; phone (bit 0x10) must be present, the rest take their defaults. */
    constructor(
        seen: Int, firstName: String, lastName: String, middleName: String, birthdate: String, phone: String,
        email: String, isRegisteredInLoyalty: Boolean, status: String, properties: List<Any>?
    ) : this(
        if (seen and 0x1 == 0) "" else firstName,
        if (seen and 0x2 == 0) "" else lastName,
        if (seen and 0x4 == 0) "" else middleName,
        if (seen and 0x8 == 0) "" else birthdate,
        phone.also { if (0x10 != (seen and 0x10)) throwMissingFieldException(seen, 0x10, ClientInfoSerializer.descriptor) },
        if (seen and 0x20 == 0) "" else email,
        if (seen and 0x40 == 0) false else isRegisteredInLoyalty,
        if (seen and 0x80 == 0) "" else status,
        if (seen and 0x100 == 0) emptyList() else properties!!.map { it as PropertyDto }
    )

    /**
     * Slots 0 to 7 are null; only the properties slot holds a Lazy. PUBLICATION mode lets racing
     * threads each build a ListSerializer, but every caller then sees the single stored value.
     */
    companion object {
        /** Child serializers by element index, read by ClientInfoSerializer (slot 8, the properties list). */
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PropertyDtoSerializer) }
        )
    }
}
