/*
 * Singleton marker item for the early repayment confirmation.
 */
package app.options

import java.util.UUID

data object EarlyRepaymentConfirmItem : Item2 {
  /**
   * Computed once when the object is first loaded, so every use shares this id.
   */
  override val uniqueId: Any = UUID.randomUUID()
}
