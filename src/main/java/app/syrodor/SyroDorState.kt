package app.syrodor

import app.state2.Resource
import app.state2.ScreenState
import app.ui.state2.ContainerConfig
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import kotlinx.coroutines.Job

/**
 * Starts with the screen config set to Loading; screensConfigJob stays null until a load job is
 * stored.
 */
internal data class SyroDorSuccessfullyDialogViewModelState(
   val screenId: String,
   val option: OptionSpecialAlfa,
   val screenConfig: Resource<ContainerConfig>,
   val screensConfigJob: Job? = null
) : ScreenState
