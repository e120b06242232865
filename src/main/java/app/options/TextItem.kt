/*
 * Text row whose text, hint and subtitle default to null and amount to 0.0, while label and badge
 * must always be passed.
 */
package app.options

import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import java.util.UUID

class TextItem(
  val text: CharSequence? = null,
  val label: TextConfig?,
  val hint: CharSequence? = null,
  val amount: Double = 0.0,
  val subtitle: CharSequence? = null,
  val badge: TextConfig?,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2
