package app.options

import app.config.ConfigFactory
import app.galvetec.VersionedRef as FormatDescriptor
import placeholder.OptionPlaceholderResolver
import placeholder.PlaceholderResolver
import app.ui.state2.ContainerConfig as DiscountResolver
import app.text.TextResolver as ScreenTextResolver
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider

class OptionUniversalConfirmationConfig(screenConfig: DiscountResolver) : ScreenResolver {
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
        // The same empty list is passed twice; the layout is set by the screen key alone.
        ConfigFactory.forScreen("order_universal_option_confirmation_screen", 1, it, it)
    }
}
