package app.result3

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig

/**
 * For `RedesignResultFragment` (`by navArgs()`, `resultConfig`): the arguments of `redesignResultFragment`,
 * the config `app.navigation4.ShowRedesignResult` puts under "config".
 */
data class PollTask(val resultConfig: RedesignResultConfig) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PollTask {
            bundle.classLoader = PollTask::class.java.classLoader
            val config = requireNotNull(bundle.getParcelable<RedesignResultConfig>("config")) {
                "Argument \"config\" is missing and does not have an android:defaultValue"
            }
            return PollTask(config)
        }
    }
}
