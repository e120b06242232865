/*
 * Supplies one of two values from a lazily created owner, depending on kind. Kinds 0, 2, 4, 6, 8,
 * 10 and 12 return its ViewModelStore, and any other kind returns its CreationExtras. The owner is
 * first resolved when invoke is called.
 */
package app.profile.lifecycle

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerViewModelProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0, 2, 4, 6, 8, 10, 12 -> owner.value.viewModelStore
        else -> {
            val storeOwner = owner.value
            (if (storeOwner is HasDefaultViewModelProviderFactory) {
                storeOwner.defaultViewModelCreationExtras
            } else {
                // An owner without a default factory gets empty extras instead of failing.
                CreationExtras.Empty
            }) as CreationExtras
        }
    }
}
