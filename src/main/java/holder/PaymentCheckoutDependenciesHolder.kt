package holder

import com.valvotra.bnpl.paymentcheckout.di.PaymentCheckoutComponentDependencies

/**
 * For the payment checkout flow: `PaymentCheckoutFlowFragment` stores the app graph's dependencies here
 * before the checkout's `component.PaymentCheckoutComponentViewModel` is created, which builds its component from
 * them.
 */
object PaymentCheckoutDependenciesHolder {
    @JvmField
    var dependencies: PaymentCheckoutComponentDependencies? = null
}
