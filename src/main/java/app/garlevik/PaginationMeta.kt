/*
 * Carries paging state: an end-of-pagination flag, a product string and the current page number.
 */
package app.garlevik

data class PaginationMeta(
    val endOfPagination: Boolean,
    val setProducts: String,
    val currentPage: Int
)
