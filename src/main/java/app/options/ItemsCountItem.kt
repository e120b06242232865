package app.options

import app.collections.ItemList
import java.util.UUID

/**
 * count is stored separately and is not derived from items.
 */
class ItemsCountItem(
  val items: ItemList,
  val count: Int,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2
