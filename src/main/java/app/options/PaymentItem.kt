package app.options

import app.text2.TextUiConfig
import java.util.UUID

/** Универсальный элемент выбора платежа */
class PaymentItem(
  val paymentId: String,
  val count: Int,
  val enabled: Boolean,
  val visible: Boolean,
  val selected: Boolean,
  val primaryText: TextUiConfig,
  val secondaryText: TextUiConfig,
  val highlighted: Boolean,
  override val uniqueId: Any = UUID.randomUUID()
) : Item2
