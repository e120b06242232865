package app.options

import app.screen2.AmountText

/** UI representation of order details screen */
data class OrderDetailsContent(
  val topBarTitle: AmountText,
  val items: List<Any?>,
  val footerItems: List<Any?>,
  val scrollEnabled: Boolean
)
