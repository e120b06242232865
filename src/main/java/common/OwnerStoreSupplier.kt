package common

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

/**
 * For CaptchaFragment's ViewModelLazy: what the lazy owner hands the view model's lookup, its store
 * (kind 4) or its default creation extras (kind 5).
 */
class OwnerStoreSupplier<T>(private val owner: Lazy<ViewModelStoreOwner>, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        4 -> owner.value.viewModelStore
        else -> (owner.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
    } as T
}
