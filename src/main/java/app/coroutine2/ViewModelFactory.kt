package app.coroutine2

import androidx.lifecycle.g0_2
import androidx.lifecycle.i0_2
import app.profile.ui.ConfigLoader
import app.viewmodel.extras.ExtrasCopy
import kotlin.reflect.KClass

object ViewModelFactory : i0_2 {
    /**
     * The extras are ignored; every request is handed to ConfigLoader with only the model's Java
     * class.
     */
    override fun c(modelClass: KClass<*>, extras: ExtrasCopy): g0_2 {
        return ConfigLoader.createViewModel(modelClass.java)
    }
}
