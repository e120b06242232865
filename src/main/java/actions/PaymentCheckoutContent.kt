package actions

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.auth.flow.CheckoutViewModel
import app.crypto.paymentCheckoutContent
import app.di.LocalViewModelFactory
import kotlinx.coroutines.CoroutineScope

/**
 * For `PaymentCheckoutFragment.content()`: the checkout screen's root. When it starts it hands the order
 * of its [arguments] to the checkout's view model ([RequestCoroutine]), and draws the view model's state
 * ([paymentCheckoutContent]).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PaymentCheckoutCallback(navController: NavHostController, arguments: Bundle) {
    val viewModel: CheckoutViewModel = viewModel(factory = LocalViewModelFactory.current)
    val args = PaymentCheckoutFragmentArgs.fromBundle(arguments)
    LaunchedEffect(args, block = RequestCoroutine(viewModel, args.guid, args.originalUrl, null) as suspend CoroutineScope.() -> Unit)
    paymentCheckoutContent(viewModel.asStateFlow().collectAsState().value, viewModel::onAction)
}
