package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvotra.bnpl.R
import kotlinx.coroutines.flow.catch
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.loyalty.OrderDetails
import app.orderdetails.ScrollListener
import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderPaymentViewModel
import app.state2.Failure
import app.state2.Ready
import app.error.ui.CoreErrorScreen
import app.state.holder.StateHolder
import app.widget.CoreExceptionButtonClickDsPayload
import errors.toBaseIOException
import uistate.ScreenConfig

/**
 * For `OrderInfoFragment` (`setContent { OrderInfoScreenContainer(screenConfig) { viewModel } }`): the
 * order summary of the view model's store once its order is loaded: the partner, then the screen's items (the
 * fragment's `createStateFlow`, `mappers.OrderAction` kind 22's `cg/OrderDetailsBlock`) in the fragment's item list,
 * padded by [config]. (BaseOrderFragment hosts that list only for screens without a compose view.) The list takes the
 * screen's width and the height left under the partner, as the list layout's `match_parent` does on those screens.
 * An order that failed to load is the screen's load error, drawn as the orders list draws its own (`CoreErrorScreen`);
 * its button hands the error to the screen's mapper, as the list's error row does (`PaymentResultCollector` retries).
 */
@Composable
fun OrderInfoScreenContainer(config: ScreenConfig, viewModel: () -> OrderPaymentViewModel) {
    val state by viewModel().store.collectAsState()
    val error = ((state as OrderDetailsViewModelState).orderDetails as? Failure)?.failure?.toBaseIOException()
    if (error != null) {
        val fragment = LocalView.current.findFragment<BaseOrderFragment>()
        return CoreErrorScreen(error, PaddingValues(config.totalPaddingDp.dp)) { fragment.adapter.clickHandler(StateHolder(CoreExceptionButtonClickDsPayload(error))) }
    }
    val order = ((state as OrderDetailsViewModelState).orderDetails as? Ready)?.data as OrderDetails? ?: return
    val fragment = LocalView.current.findFragment<BaseOrderFragment>()
    LaunchedEffect(fragment) {
        // A screen whose config the server did not send (buildScreenFlow's LogicException) shows no rows.
        fragment.createStateFlow().catch { }.collect { fragment.adapter.submit(it as List<Any?>) }
    }
    Column(Modifier.fillMaxSize().padding(config.totalPaddingDp.dp)) {
        Text(order.partner.name)
        AndroidView(
            { RecyclerView(it).apply { id = R.id.orderItemsList; layoutManager = LinearLayoutManager(it); adapter = fragment.adapter; addOnScrollListener(ScrollListener(fragment, this)) } },
            Modifier.fillMaxWidth().weight(1f),
        )
    }
}
