package app.options

import app.config.ConfigFactory
import app.galvetec.VersionedRef
import placeholder.OptionPlaceholderResolver
import placeholder.PlaceholderResolver
import app.ui.state2.ContainerConfig
import app.text.TextResolver
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider

class MoveConfirmationConfig(config: ContainerConfig) : ScreenResolver {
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
        // The same empty list is passed twice; only the screen key picks the layout.
        ConfigFactory.create("order_move_confirmation_screen", 1, it, it)
    }

    companion object
}
