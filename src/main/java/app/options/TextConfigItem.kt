/*
 * Wraps one text config as a list item with a random id.
 */
package app.options

import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import java.util.UUID

class TextConfigItem(
  val text: TextConfig,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2
