package app.options

import app.config3.ConfigFactory
import app.format.FormatDescriptor
import placeholder.OptionPlaceholderResolver
import placeholder.PlaceholderResolver
import app.resolver.DiscountResolver
import app.screentext.ScreenTextResolver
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
        ConfigFactory.create("order_universal_option_confirmation_screen", 1, it, it)
    }
}
