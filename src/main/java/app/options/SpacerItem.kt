/*
 * Spacing item whose Countable size is its height, unchanged.
 */
package app.options

import java.util.UUID

/** Spacing between content blocks */
class SpacerItem(
  val height: Int,
  override val uniqueId: Any = UUID.randomUUID()
) : Countable, Direction {
  /**
   * For example, SpacerItem(8).size() returns 8.
   */
  override fun size(): Int = height
}
