package app.orderdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import app.payment2.OrderPaymentViewModel2
import app.state2.Failure
import app.state2.Ready
import app.state2.Resource
import app.ui.state2.ContainerConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

/**
 * For `EarlyRepaymentForbiddanceDialogFragment`: the early-repayment lock screen as its view model loads
 * it ([OrderPaymentViewModel2.lockAction]): a progress while it loads (nothing once it failed), then the texts and buttons of its first state
 * in their order; a button unlocks the screen, which closes the dialog. A failed load leaves the error result screen
 * to the store.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun EarlyRepaymentDialogContent(viewModel: OrderPaymentViewModel2, dialog: DialogFragment) {
    val content by viewModel.lockAction.collectAsState(Resource.None)
    Column(Modifier.fillMaxWidth().background(Color.White).padding(24.dp)) {
        val shown = content as? Ready ?: return@Column if (content !is Failure) CircularProgressIndicator() else Unit
        (shown.data as ContainerConfig).states.values.firstOrNull()?.content?.values.orEmpty().forEach { item ->
            when {
                item is TextConfig && item.isVisible -> Text(item.getText()?.toString().orEmpty(), color = Color.Black)
                item is ButtonConfig && item.isVisible -> Button(onClick = viewModel::unlock, Modifier.fillMaxWidth()) {
                    Text(item.getText()?.toString().orEmpty())
                }
            }
        }
    }
}
