package app.ui.list.render

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.holder.Disposable
import app.ui.button.ButtonItem
import app.ui.container.ContainerItem
import app.ui.layout.Padding
import app.ui.list.ListModel
import app.ui.text.TextItem

/**
 * For the payment-method sheet (`app/ui2/PaymentMethodsSheet.kt`): draws the [model]'s items one under
 * another; a tapped button hands each payload of its click actions to [onAction].
 */
@Composable
fun ComponentList(model: ListModel, onAction: (Disposable) -> Unit) {
    Column { model.items.forEach { Item(it.item, onAction) } }
}

@Composable
private fun Item(item: Any, onAction: (Disposable) -> Unit) {
    when (item) {
        is TextItem -> Text(item.text, item.padding.modifier(), item.color, style = item.style.textStyle, maxLines = item.maxLines)
        is ButtonItem -> Button({ item.actions.forEach { onAction(it.payload) } }) { Text(item.text) }
        is ContainerItem -> Column(item.padding.modifier(), Arrangement.spacedBy(item.spacing.value.dp)) {
            item.children.forEach { Item(it, onAction) }
        }
    }
}

private fun Padding.modifier() = Modifier.padding(start = start.dp, top = top.dp, bottom = bottom.dp)
