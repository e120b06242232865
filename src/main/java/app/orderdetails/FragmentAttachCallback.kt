package app.orderdetails

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.Observer
import androidx.navigation.NavigatorState
import androidx.navigation.fragment.FragmentNavigator
import app.actions.LambdaDispatcher
import app.binding.ViewModelBinding
import app.payment2.OrderPaymentViewModel
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderDetailsFragment as OrderDetailsScreen
import kotlin.jvm.internal.Ref

/**
 * One attach listener with two behaviours chosen by kind: 0 wires the order-details screen to its
 * payment view model, any other value tracks a navigator fragment against its back-stack entry.
 */
class FragmentAttachCallback(
    val kind: Int,
    val target: Any,
    val holder: Any,
) : FragmentOnAttachListener {

    /**
     * Casts of target and holder depend on kind; a mismatched pair throws ClassCastException here.
     */
    override fun onAttachFragment(fm: FragmentManager, f: Fragment) {
        when (this.kind) {
            0 -> {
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
                ViewModelBinding.bind(screen, viewModel, emptyList())
                val navHost = screen.navHostFragment
                // The listener removes itself after the first attach, so later child attaches do
                // not bind a second view model; holder must already hold this listener.
                navHost.childFragmentManager.removeFragmentOnAttachListener(
                    (holder as Ref.ObjectRef<*>).element!! as FragmentOnAttachListener
                )
            }
            else ->{
                val state = target as NavigatorState
                // The newest back-stack entry whose id equals the fragment tag is used; a fragment
                // with no matching entry is attached without any observers.
                val entry = state.backStack.value.lastOrNull { it.id == f.tag }
                val navigator = holder as FragmentNavigator
                if (FragmentNavigator.n()) {
                    Log.v(
                        "FragmentNavigator",
                        "Attaching fragment " + f + " associated with entry " + entry + " to FragmentManager " + navigator.fragmentManager
                    )
                }
                if (entry != null) {
                    val observer = LambdaDispatcher(navigator, f, entry, 2)
                    f.viewLifecycleOwnerLiveData.observe(f,
                        Observer { owner -> observer.invoke(owner) }
                    )
                    // Observers are added only when an entry matched, which keeps untracked
                    // fragments out of the navigator's lifecycle handling.
                    f.lifecycle.addObserver(navigator.fragmentObserver)
                    navigator.attachClearViewModel(f, entry, state)
                }
            }
        }
    }
}
