/*
 * Text row with an optional click callback, built with a screen resolver, and a random id unless
 * one is passed.
 */
package app.options

import app.screen2.AmountText
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import java.util.UUID

class ResolverItem(
  val config: TextConfig,
  val onClick: ((AmountText?) -> Unit)?,
  resolver: ScreenResolver,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2, Direction
