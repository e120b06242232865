package app.ordercards

import android.content.res.Resources
import app.order.Order
import app.ordercards.mapper.OrderCardMapper
import app.state.holder.Disposable
import app.widgets.Widget
import app.widgets.column.ColumnArrangement
import app.widgets.column.ColumnWidget
import app.widgets.size.WidgetSize

// For app/orders/OrdersScreenKt.kt: the cards of [orders], one under another, as [mapper] draws them.
fun createOrdersWidget(orders: List<Order>, mapper: OrderCardMapper, resources: Resources): Widget =
    ColumnWidget(orders.map { mapper.map(it, resources) }, ColumnArrangement(8), size = WidgetSize.FillWidth)

/** The action of an order's card: open the order [orderId], active or completed by [isActive]. */
data class OrderCardClick(val orderId: String, val isActive: Boolean) : Disposable
