/*
 * Holds the special record: three required strings, a url list and six optional fields.
 * SpecialDtoSerializer builds it through the mask constructor and takes the url list's serializer
 * from the companion array.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Bits follow element order: id 0x1, urls 0x2, name 0x4, code 0x8, then 0x10 to 0x200 for the six
 * optional fields. Example: seen 0x0D gives empty urls and all optional fields null.
 */
@Serializable(with = SpecialDtoSerializer::class)
data class SpecialDto(
    val id: String,
    val urls: List<String> = emptyList(),
    val name: String,
    val code: String,
    val notificationText: String? = null,
    val shownNotification: Boolean? = null,
    val paymentNumber: String? = null,
    val status: String? = null,
    val optionPrice: Double? = null,
    val optionOfferUrl: String? = null
) {
    /** Called by SpecialDtoSerializer; id, name and code (mask 0xD) are required, the rest take their defaults. */
    constructor(
        seen: Int, id: String?, urls: List<String>?, name: String?, code: String?, notificationText: String?,
        shownNotification: Boolean?, paymentNumber: String?, status: String?, optionPrice: Double?, optionOfferUrl: String?
    ) : this(
        id.also { if (0xD != (seen and 0xD)) throwMissingFieldException(seen, 0xD, SpecialDtoSerializer.descriptor) }!!,
        if (seen and 0x2 == 0) emptyList() else urls!!,
        name!!, code!!,
        if (seen and 0x10 == 0) null else notificationText,
        if (seen and 0x20 == 0) null else shownNotification,
        if (seen and 0x40 == 0) null else paymentNumber,
        if (seen and 0x80 == 0) null else status,
        if (seen and 0x100 == 0) null else optionPrice,
        if (seen and 0x200 == 0) null else optionOfferUrl
    )

    /**
     * Slot 0 is null because id needs no lazy serializer. The list serializer is built on first
     * use, and PUBLICATION mode lets racing threads build it but keeps one result.
     */
    companion object {
        /** Child serializers by element index, read by SpecialDtoSerializer (slot 1, the url list). */
        val serializers: Array<Lazy<KSerializer<List<String>>>?> =
            arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) })
    }
}

