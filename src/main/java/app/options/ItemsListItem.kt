/*
 * Wraps a list of nullable items under a random id for each instance.
 */
package app.options

import java.util.UUID

class ItemsListItem(
  val items: List<Any?>,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2
