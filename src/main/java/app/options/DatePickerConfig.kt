package app.options

import app.config.ConfigFactory
import app.galvetec.VersionedRef as FormatDescriptor
import app.ui.state2.ContainerConfig as DiscountResolver
import app.text.TextResolver as ScreenTextResolver

class DatePickerConfig(screenConfig: DiscountResolver) : ScreenResolver {
    /**
     * No placeholder providers, so text is resolved from the screen config alone.
     */
    val textResolver = ScreenTextResolver(emptyList(), screenConfig)

    val layout = ArrayList<FormatDescriptor>().let {
        // The same empty list is passed twice; only the screen key picks the layout.
        ConfigFactory.forScreen("order_date_datepicker_screen", 1, it, it)
    }
}
