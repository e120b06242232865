/*
 * Column model with a key, a main value and product cells, encoded by ColumnDtoSerializer instead
 * of a generated serializer.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ColumnDtoSerializer::class)
data class ColumnDto(
    val key: String,
    val mainValue: String,
    val cells: List<ProductItemDto>
) {
    /**
     * Each array slot matches the element's descriptor index, so the serializer reads slot 2 for
     * cells and the null slots cover the two strings.
     */
    companion object {
        // Per-element serializers, only the list element needs one; built lazily
        val fieldSerializers: Array<Lazy<KSerializer<List<ProductItemDto>>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ProductItemDto.serializer()) }
        )
    }
}
