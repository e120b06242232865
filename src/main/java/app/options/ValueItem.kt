/*
 * Row that pairs a marker value with a title and an optional flag that defaults to null.
 */
package app.options

import app.screen2.AmountText
import app.screen2.Marker
import java.util.UUID

class ValueItem(
  val value: Marker,
  val title: AmountText,
  val flag: Boolean? = null,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2
