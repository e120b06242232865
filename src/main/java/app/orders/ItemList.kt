package app.orders

import app.order.Order

// For OrderListContent.kt: the orders of one section of the list, as OrdersScreenKt.kt draws them.
class ItemList(val items: List<Order>) : List<Order> by items
