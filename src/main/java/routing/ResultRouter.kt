package routing

import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig

// Gap filled for holders/TaggedHolder.kt: shows result screens.
interface ResultRouter {
    suspend fun showResult(config: RedesignResultConfig)
}
