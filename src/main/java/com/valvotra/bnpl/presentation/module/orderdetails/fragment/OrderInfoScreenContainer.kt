package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.loyalty.OrderDetails
import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderPaymentViewModel
import app.state2.Ready
import uistate.ScreenConfig

/**
 * Gap filled for `OrderInfoFragment` (`setContent { OrderInfoScreenContainer(screenConfig) { viewModel } }`): the
 * order summary of the view model's store once its order is loaded: the partner, the goods and each payment of the
 * schedule with its amount, padded by [config].
 */
@Composable
fun OrderInfoScreenContainer(config: ScreenConfig, viewModel: () -> OrderPaymentViewModel) {
    val state by viewModel().store.collectAsState()
    val order = ((state as OrderDetailsViewModelState).orderDetails as? Ready)?.data as OrderDetails? ?: return
    Column(Modifier.padding(config.totalPaddingDp.dp)) {
        Text(order.partner.name)
        order.stuff.forEach { Text(it.title) }
        order.paymentSchedule.forEach { Text("${it.number}: ${it.amount}") }
    }
}
