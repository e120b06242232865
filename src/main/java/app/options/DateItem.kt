/*
 * Date row: title, subtitle and caption text configs, a zoned date and an optional visibility flag
 * that defaults to null.
 */
package app.options

import app.text2.TextUiConfig
import java.time.ZonedDateTime
import java.util.UUID

class DateItem(
  val title: TextUiConfig,
  val subtitle: TextUiConfig,
  val caption: TextUiConfig,
  val date: ZonedDateTime,
  val visible: Boolean? = null,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2
