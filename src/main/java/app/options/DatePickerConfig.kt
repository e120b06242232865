package app.options

import app.config.ConfigFactory
import app.galvetec.VersionedRef
import app.ui.state2.ContainerConfig
import app.text.TextResolver

class DatePickerConfig(config: ContainerConfig) : ScreenResolver {
    /**
     * No placeholder providers, so text is resolved from the screen config alone.
     */
    val textResolver = TextResolver(emptyList(), config)

    val layout = ArrayList<VersionedRef>().let {
        // The same empty list is passed twice; only the screen key picks the layout.
        ConfigFactory.create("order_date_datepicker_screen", 1, it, it)
    }
}
