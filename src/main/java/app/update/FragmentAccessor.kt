/*
 * Returns the host activity's ViewModelStore for index 0, its default creation extras for 1, its
 * default factory for 2, and the fragment itself for any other index.
 */
package app.update

import com.valvotra.bnpl.presentation.main.update.LoadingAppDialogFragment

internal class FragmentAccessor(
    private val fragment: LoadingAppDialogFragment,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
