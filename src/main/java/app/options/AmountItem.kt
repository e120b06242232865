/*
 * Amount row data: an optional amount, title and subtitle, and a random id for each instance.
 */
package app.options

import app.screen2.AmountText
import app.screen2.TypedArgs
import java.util.UUID

class AmountItem(
  val amount: TypedArgs?,
  val title: AmountText?,
  val subtitle: TypedArgs?,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2
