/*
 * List of nullable items with a separate count, under a random id.
 */
package app.options

import java.util.UUID

class ItemsCountItem(
  val items: List<Any?>,
  val count: Int,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2
