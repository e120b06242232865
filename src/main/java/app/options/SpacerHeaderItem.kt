package app.options

import java.util.UUID

/** Vertical spacing given as a resource id */
class SpacerHeaderItem(
  val height: Int,
  override val uniqueId: Any = UUID.randomUUID()
) : Countable, Direction {
  /**
   * size returns the resource id, not a measured pixel height.
   */
  override fun size(): Int = height
}
