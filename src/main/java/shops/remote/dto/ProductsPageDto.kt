/*
 * Holds a list of ProductDto with its PaginationDto, imported here under the alias Pagination;
 * decoding needs both keys because neither field has a default.
 */
package shops.remote.dto

import carousel.PaginationDto as Pagination
import carousel.ProductDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.shops.data.model.remote.ProductsPageDto")
data class ProductsPageDto(
    val products: List<ProductDto>,
    val pagination: Pagination
)
