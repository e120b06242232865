/*
 * Paging state sent with a product list; every field is required.
 */
package carousel

import kotlinx.serialization.Serializable

@Serializable
data class PaginationDto(
    val endOfPagination: Boolean,
    val setProducts: String,
    val currentPage: Int,
)
