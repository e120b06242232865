package app.options

import app.config3.ConfigFactory
import app.format.FormatDescriptor
import app.resolver.DiscountResolver
import app.screentext.ScreenTextResolver

class DatePickerConfig(screenConfig: DiscountResolver) : ScreenResolver {
    /**
     * No placeholder providers, so text is resolved from the screen config alone.
     */
    val textResolver = ScreenTextResolver(emptyList(), screenConfig)

    val layout = ArrayList<FormatDescriptor>().let {
        // The same empty list is passed twice; only the screen key picks the layout.
        ConfigFactory.create("order_date_datepicker_screen", 1, it, it)
    }
}
