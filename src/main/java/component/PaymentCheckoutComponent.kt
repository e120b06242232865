package component

import app.auth.flow.CheckoutViewModel
import app.queue.QueueState
import com.valvotra.bnpl.paymentcheckout.di.PaymentCheckoutComponentDependencies
import javax.inject.Provider

/**
 * For [PaymentCheckoutComponentViewModel]: the checkout's component over the app graph's [dependencies];
 * [flowRouterProvider] gives the flow's one navigation queue (the flow fragment's `navigationBinder`),
 * [checkoutViewModelProvider] the checkout screen's view model.
 */
class PaymentCheckoutComponent(val dependencies: PaymentCheckoutComponentDependencies) {

    private val flowRouter by lazy { QueueState() }

    val flowRouterProvider: Provider<QueueState> = Provider { flowRouter }

    val checkoutViewModelProvider: Provider<CheckoutViewModel> = Provider {
        CheckoutViewModel(dependencies.paymentApi(), dependencies.context(), dependencies.json())
    }
}
