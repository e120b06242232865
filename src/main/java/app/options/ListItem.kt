package app.options

import java.util.UUID

/** Item that wraps a plain list */
class ListItem(
  val items: List<Any>,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2
