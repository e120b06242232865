/*
 * Resolves the lazy owner only when invoked. It returns either the owner's ViewModelStore or its
 * default creation extras, chosen by a fixed case index. An owner without a default factory yields
 * CreationExtras.Empty.
 */
package app.intro

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreSupplier(
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
    private val caseIndex: Int,
) : kotlin.jvm.functions.Function0<Any?> {
    // Even cases supply the owner's store, all others its default creation extras
    override fun invoke(): Any? {
        return when (caseIndex) {
            // Only the even indexes 0 to 28 are listed, so 30 or a negative even index falls to
            // the else branch.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> {
                lazyOwner.value.viewModelStore
            }
            else -> {
                (lazyOwner.value as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
