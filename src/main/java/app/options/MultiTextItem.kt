/*
 * Row with seven optional text configs and an optional click callback that receives an AmountText,
 * with a random id unless one is passed.
 */
package app.options

import app.screen2.AmountText
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import java.util.UUID

class MultiTextItem(
  val title: TextConfig?,
  val subtitle: TextConfig?,
  val label: TextConfig?,
  val hint: TextConfig?,
  val caption: TextConfig?,
  val note: TextConfig?,
  val footer: TextConfig?,
  val onClick: ((AmountText?) -> Unit)?,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2
