/*
 * Document choice row whose identity comes from its document id, not from a random UUID.
 */
package app.options

import app.screen2.AmountText
import app.screen2.TypedArgs

/** Универсальный элемент выбора документа */
class DocumentItem(
  val documentId: String,
  val amount: TypedArgs?,
  val title: AmountText,
  val state: LoadState,
  val enabled: Boolean
) : Item2 {
  /**
   * Two items built for the same documentId share one identity.
   */
  override val uniqueId = documentId
}
