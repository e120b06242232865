package providers

import androidx.fragment.app.Fragment

/**
 * For the order screens: a value the fragment hands out on first use. Kind 14 (`BaseOrderFragment`'s
 * `factoryProducer`): the fragment's default view model factory, the one the order details host creates the view
 * model with; kinds 15, 16, 17 (`OrderDateFragment`, `OrderRestructuringOptionConfirmationFragment`,
 * `OrderRestructuringOptionFragment`): the option id that `BaseOrderModalView` puts in their arguments.
 */
class FragmentValueProvider<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        14 -> fragment.defaultViewModelProviderFactory
        15 -> fragment.requireArguments().getString("dpf_option_id")
        16 -> fragment.requireArguments().getString("orpf_option_id")
        else -> fragment.requireArguments().getString("orvf_option_id")
    } as T
}
