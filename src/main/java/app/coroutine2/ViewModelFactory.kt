/*
 * Singleton factory that ignores the creation extras and builds each requested ViewModel
 * reflectively through the lifecycle library's JVM helper, passing its Java class.
 */
package app.coroutine2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.profile.ui.ConfigLoader
import kotlin.reflect.KClass

object ViewModelFactory : androidx.lifecycle.ViewModelProvider.Factory {
    override fun create(modelClass: KClass<*>, extras: CreationExtras): ViewModel {
        return androidx.lifecycle.viewmodel.internal.JvmViewModelProviders.createViewModel(modelClass.java)
    }
}
