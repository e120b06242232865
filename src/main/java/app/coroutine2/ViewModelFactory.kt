package app.coroutine2

import androidx.lifecycle.ViewModel
import app.profile.ui.ConfigLoader
import app.viewmodel.extras.ExtrasCopy
import kotlin.reflect.KClass

object ViewModelFactory : androidx.lifecycle.ViewModelProvider.Factory {
    /**
     * The extras are ignored; every request is handed to ConfigLoader with only the model's Java
     * class.
     */
    override fun create(modelClass: KClass<*>, extras: ExtrasCopy): ViewModel {
        return androidx.lifecycle.viewmodel.internal.JvmViewModelProviders.createViewModel(modelClass.java)
    }
}
