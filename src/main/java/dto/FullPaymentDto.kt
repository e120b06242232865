/*
 * Serializable full-payment section: isChosen must be present, while the auth flag and method list
 * fall back to null and an empty list when their keys are missing.
 */
package dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer


@Serializable
data class FullPaymentDto(
    val isChosen: Boolean,
    val isPaymentWithoutAuthAllowed: Boolean? = null,
    val paymentMethods: List<MethodDto> = listOf(),
) {
    /**
     * The array index must follow constructor property order (isChosen, then the nullable flag,
     * then the list). The list serializer is built on first access, and concurrent first calls may
     * each build one.
     */
    companion object {
        /** Child serializers by element index, read by FullPaymentDtoSerializer (slot 2, the method list). */
        val childSerializersArray: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazyOf(Boolean.serializer()), lazyOf(Boolean.serializer().nullable),
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(MethodDto.serializer()) }
        )
    }
}

