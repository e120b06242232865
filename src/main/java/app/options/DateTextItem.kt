/*
 * Text paired with a zoned date, also usable as a Direction.
 */
package app.options

import java.time.ZonedDateTime
import java.util.UUID

class DateTextItem(
  val text: String,
  val date: ZonedDateTime,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2, Direction
