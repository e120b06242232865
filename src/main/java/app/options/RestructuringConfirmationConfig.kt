package app.options

import app.config.ConfigFactory
import app.galvetec.VersionedRef as FormatDescriptor
import placeholder.OptionPlaceholderResolver
import placeholder.PlaceholderResolver
import app.ui.state2.ContainerConfig as DiscountResolver
import app.text.TextResolver as ScreenTextResolver
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider

class RestructuringConfirmationConfig(screenConfig: DiscountResolver) : ScreenResolver {
    /**
     * Placeholders are resolved by these providers in list order.
     */
    val textResolver = ScreenTextResolver(
        listOf<PlaceholderResolver>(
            ResultPlaceholderProvider(6),
            OptionPlaceholderResolver(0),
        ),
        screenConfig,
    )

    val layout = ArrayList<FormatDescriptor>().let {
        // The same empty list is passed twice; only the screen key picks the layout.
        ConfigFactory.forScreen("order_restructuring_option_confirmation_screen", 1, it, it)
    }
}
