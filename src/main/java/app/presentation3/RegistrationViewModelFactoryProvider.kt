/*
 * Chooses a ViewModelProvider factory: the default factory of the lazily resolved owner when it
 * provides one, otherwise the fragment's own default factory.
 */
package app.presentation3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.valvotra.bnpl.presentation.module.registration.RegistrationFragment

internal class RegistrationViewModelFactoryProvider(
    private val fragment: RegistrationFragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * The owner is resolved through viewModelLazy on each invoke rather than at construction.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
