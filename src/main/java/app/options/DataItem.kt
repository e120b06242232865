/*
 * Row that ties a text and a payment id to a card selection, with a random id for each instance.
 */
package app.options

import app.payment2.CardSelection
import java.util.UUID

class DataItem(
  val text: String,
  val paymentId: Int,
  val arguments: CardSelection,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2
