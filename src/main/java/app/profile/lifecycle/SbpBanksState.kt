/*
 * Immutable state for the SBP banks screen. It implements Tagged through its content Resource,
 * keeps an optional result config, and holds three nullable Job handles, one for data loading, one
 * for early-repayment status and one for errors.
 */
package app.profile.lifecycle

import app.state2.Resource
import app.state2.Tagged
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import kotlinx.coroutines.Job

data class SbpBanksState(
    override val content: Resource,
    val resultOperationConfig: RedesignResultConfig?,
    val loadDataJob: Job?,
    val earlyRepaymentSbpStatusJob: Job?,
    val errorJob: Job?,
) : Tagged
