/*
 * Exposes the activity's own ViewModel factory, store and creation extras, the three parts a
 * ViewModelProvider needs to build view models scoped to that activity.
 */
package app.startup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.valvotra.bnpl.presentation.main.MainActivity

class MainActivityStoreProvider(
    private val activity: MainActivity
) {

    fun provideFactory(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

    fun provideStore(): ViewModelStore {
        return activity.viewModelStore
    }

    fun provideExtras(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
