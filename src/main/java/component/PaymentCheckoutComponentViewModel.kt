package component

import androidx.lifecycle.ViewModel
import holder.PaymentCheckoutDependenciesHolder

/**
 * For the payment checkout flow (`PaymentCheckoutFlowFragment` and its screens): holds the checkout's
 * [component], built from the dependencies the flow fragment stored in [PaymentCheckoutDependenciesHolder]; the
 * flow and its screens share it through the view model store of the enclosing flow or activity.
 */
class PaymentCheckoutComponentViewModel : ViewModel() {

    val component = PaymentCheckoutComponent(
        requireNotNull(PaymentCheckoutDependenciesHolder.dependencies) { "payment checkout dependencies not set" },
    )

    override fun onCleared() {
        PaymentCheckoutDependenciesHolder.dependencies = null
    }
}
