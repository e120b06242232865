package app.options

import app.collections.ItemList
import java.util.UUID

/**
 * Wraps a nested ItemList with a random default id.
 */
class ItemsListItem(
  val items: ItemList,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2
