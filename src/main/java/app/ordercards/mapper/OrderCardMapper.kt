package app.ordercards.mapper

import android.content.res.Resources
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.designsystem.color.secondaryBackgroundColor
import app.format.CurrencyFormatter
import app.order.Order
import app.ordercards.OrderCardClick
import app.state.holder.StateHolder
import app.ui.search.ConfigurableSearchComponent
import app.widgets.Widget
import app.widgets.column.ColumnArrangement
import app.widgets.column.ColumnWidget
import app.widgets.padding.WidgetPadding
import app.widgets.shape.CornerRadius
import app.widgets.size.WidgetSize
import app.widgets.style.WidgetBackground
import com.valvotra.bnpl.R

// For app/orders/OrdersScreenKt.kt: an order of the list as a card: its shop, its number, what is left
// to pay and the next payment; an overdue order says so. Tapping the card opens the order.
class OrderCardMapper {

    fun map(order: Order, resources: Resources): Widget {
        val lines = buildList {
            add(ConfigurableSearchComponent(order.partner.name, style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold)))
            add(ConfigurableSearchComponent(resources.getString(R.string.order_card_number, order.number)))
            add(ConfigurableSearchComponent(resources.getString(R.string.order_card_remaining, CurrencyFormatter.formatAmount(order.remainingAmount))))
            order.nextPaymentAmount?.let {
                add(ConfigurableSearchComponent(resources.getString(R.string.order_card_next_payment, CurrencyFormatter.formatAmount(it))))
            }
            if (order.overdue) {
                add(ConfigurableSearchComponent(resources.getString(R.string.order_card_overdue), style = TextStyle(color = OVERDUE)))
            }
        }
        return ColumnWidget(
            children = lines,
            arrangement = ColumnArrangement(4),
            size = WidgetSize.FillWidth,
            padding = WidgetPadding(16, 16, 16, 16),
            background = WidgetBackground(secondaryBackgroundColor(), CornerRadius(16, 16, 16, 16)),
            actions = setOf(StateHolder(OrderCardClick(order.id, order.isActive))),
        )
    }

    private companion object {
        val OVERDUE = Color(0xFFD32F2F)
    }
}
