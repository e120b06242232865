package routing

import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig

// For holders/TaggedHolder.kt: shows result screens.
interface ResultRouter {
    suspend fun showResult(config: RedesignResultConfig)
}
