package app.resultscreen

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig

/** For `ResultScreenUIFragment` (`navArgs<ActionEvent>()`): the result screen's argument, its `config`. */
data class ActionEvent(val screenConfig: ResultScreenUIConfig) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActionEvent = ActionEvent(
            BundleCompat.getParcelable(bundle, "config", ResultScreenUIConfig::class.java)
                ?: throw IllegalArgumentException("Required argument \"config\" is missing"),
        )
    }
}
