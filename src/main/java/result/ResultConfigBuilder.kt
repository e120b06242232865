package result

import app.result3.RedesignResultScreenComponents
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

// Gap filled for holders/TaggedHolder.kt: the config of a result screen from its components.
class ResultConfigBuilder {
    fun build(components: RedesignResultScreenComponents?, params: OnCloseCallbackParams?): RedesignResultConfig =
        RedesignResultConfig(checkNotNull(components) { "no result screen components" }, params)
}
