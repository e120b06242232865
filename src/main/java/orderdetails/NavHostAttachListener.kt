package orderdetails

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.payment2.OrderPaymentViewModel
import bindings.ViewModelBindings
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderDetailsFragment as OrderDetailsScreen
import kotlin.jvm.internal.Ref

/**
 * For `OrderDetailsFragment` (`NavHostAttachListener(0, this, attachListener)`), the kind 0 of the merged
 * `app/orderdetails/FragmentAttachCallback`, moved here: wires the order-details screen to its payment view model
 * when the first screen attaches to its nested nav host.
 */
class NavHostAttachListener(
    val kind: Int,
    val target: Any,
    val holder: Any,
) : FragmentOnAttachListener {

    override fun onAttachFragment(fm: FragmentManager, f: Fragment) {
        val screen = target as OrderDetailsScreen
        // The view model is scoped to the attached fragment; the listener removes itself afterwards.
        val owner = lazy { f }
        // Store and extras come from the attached fragment, but the factory comes from the
        // screen, so the model lives as long as the attached fragment.
        val storeProducer = { owner.value.viewModelStore }
        val viewModelClass = OrderPaymentViewModel::class
        val extrasProducer = { owner.value.defaultViewModelCreationExtras }
        val provider =
            androidx.lifecycle.ViewModelProvider(
                storeProducer.invoke(),
                screen.defaultViewModelProviderFactory,
                extrasProducer.invoke()
            )
        // The provider key is built from the qualified name, so a class without one cannot
        // be keyed and is rejected.
        val className = viewModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", viewModelClass) as OrderPaymentViewModel
        screen.viewModel = viewModel
        ViewModelBindings.bind(screen, viewModel)
        val navHost = screen.navHostFragment
        // The listener removes itself after the first attach, so later child attaches do
        // not bind a second view model; holder must already hold this listener.
        navHost.childFragmentManager.removeFragmentOnAttachListener(
            (holder as Ref.ObjectRef<*>).element!! as FragmentOnAttachListener
        )
    }
}
