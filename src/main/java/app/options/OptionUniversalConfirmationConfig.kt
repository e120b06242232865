package app.options

import app.config.ConfigFactory
import app.galvetec.VersionedRef
import placeholder.OptionPlaceholderResolver
import placeholder.PlaceholderResolver
import app.ui.state2.ContainerConfig
import app.text.TextResolver
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider

class OptionUniversalConfirmationConfig(config: ContainerConfig) : ScreenResolver {
    /**
     * Placeholders are resolved by these providers in list order.
     */
    val textResolver = TextResolver(
        listOf<PlaceholderResolver>(
            ResultPlaceholderProvider(6),
            OptionPlaceholderResolver(0),
        ),
        config,
    )

    val layout = ArrayList<VersionedRef>().let {
        // The same empty list is passed twice; the layout is set by the screen key alone.
        ConfigFactory.create("order_universal_option_confirmation_screen", 1, it, it)
    }
}
