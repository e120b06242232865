/*
 * A serializable store entry with an id, a name and two images, all of them required in the input.
 */
package app.stores.dto

import app.serializer.ImageDto
import kotlinx.serialization.Serializable

@Serializable
public data class StoreItemDto(
  val itemId: String,
  val name: String,
  val logo: ImageDto,
  val media: ImageDto
)
