/*
 * Holds one selectable attribute value with optional image, hex and hint; the secondary
 * constructor turns the serializer's seen mask into required-field checks and nulls for absent
 * optional fields.
 */
package app.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class AttributeValueDto
internal constructor(
    val key: String,
    val label: String,
    val imageUrl: String? = null,
    val hex: String? = null,
    val hint: String? = null,
    val isSelected: Boolean,
) {

    /** Used by the serializer; [seen] has one bit per decoded field. */
    constructor(
        seen: Int,
        key: String?,
        label: String?,
        imageUrl: String?,
        hex: String?,
        hint: String?,
        isSelected: Boolean,
    ) : this(
        kotlin.run {
            // key, label and isSelected are required
            if (35 != (seen and 35)) {
                // Mask 35 is 1+2+32, the bits for key, label and isSelected; missing names come
                // from the descriptor of SessionSerializer, which serializes this class.
                throwMissingFieldException(seen, 35, SessionSerializer.descriptor)
            }
            key!!
        },
        label!!,
        if ((seen and 4) == 0) null else imageUrl,
        if ((seen and 8) == 0) null else hex,
        if ((seen and 16) == 0) null else hint,
        isSelected,
    )

    companion object {
    }
}
