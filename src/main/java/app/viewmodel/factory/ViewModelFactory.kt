/*
 * Creates view models by looking up the requested class in an injected map of providers. Both
 * create overloads end in the same lookup, and the creation extras are ignored.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Provider

class ViewModelFactory(
    private val viewModels: Map<Class<*>, @JvmSuppressWildcards Provider<*>>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // getValue throws NoSuchElementException for a class with no entry, and the cast below is
        // unchecked.
        val provider = viewModels.getValue(modelClass)
        return provider.get() as T
    }
}
