/*
 * Holds the dialog's screen id, its chosen option, the load status of the screen config and the
 * optional job that loads it.
 */
package app.syrodor

import app.state2.Resource
import app.state2.Tagged
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import kotlinx.coroutines.Job

internal data class SyroDorState(
   val screenId: String,
   val option: OptionSpecialAlfa,
   val screenConfig: Resource,
   val screensConfigJob: Job? = null
) : Tagged
