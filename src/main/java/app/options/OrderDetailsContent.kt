package app.options

import app.collections.ItemList
import app.screen2.AmountText

/** UI representation of order details screen */
data class OrderDetailsContent(
  val topBarTitle: AmountText,
  val items: ItemList,
  val footerItems: ItemList,
  val scrollEnabled: Boolean
)
