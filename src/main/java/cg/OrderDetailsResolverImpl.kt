/*
 * Sets up text resolution and config key lists for an order information screen. The init block
 * builds a TextResolver from the container config and a fixed, ordered list of placeholder
 * resolvers. It then gets orderInfo from ConfigFactory.appendScreenKey and derives the schedule
 * and options lists from it, each with one more key.
 */
package cg

import app.config.ConfigList
import app.text.TextResolver
import app.config.ConfigFactory
import app.options.ScreenResolver
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider
import app.galvetec.VersionedRef
import placeholder.DateTimePlaceholderResolver
import placeholder.OptionPlaceholderResolver
import placeholder.PlaceholderResolver

class OrderDetailsResolverImpl(
    config: app.ui.state2.ContainerConfig,
) : ScreenResolver {
    val screen: TextResolver
    val orderInfo: ConfigList?
    val scheduleState: ConfigList?
    val optionsState: ConfigList?

    init {
        // The resolvers are handed to TextResolver in exactly this order.
        val resolvers = listOf<PlaceholderResolver>(
            ResultPlaceholderProvider(6),
            ResultPlaceholderProvider(3),
            ResultPlaceholderProvider(8),
            ResultPlaceholderProvider(4),
            OptionPlaceholderResolver(0),
            ResultPlaceholderProvider(5),
            ResultPlaceholderProvider(10),
            DateTimePlaceholderResolver(),
            ResultPlaceholderProvider(13)
        )
        screen = TextResolver(resolvers, config)

        val baseKeys = ArrayList<VersionedRef>()
        orderInfo = ConfigFactory.appendScreenKey("full_order_info_screen", 1, baseKeys, baseKeys)

        // Copying baseKeys as it is after appendScreenKey lets each list add its own extra key
        // without changing the others.
        val scheduleKeys = ArrayList(baseKeys)
        scheduleKeys.add(VersionedRef("paymentSchedule", 1, 1))
        scheduleState = ConfigList(scheduleKeys)

        val optionsKeys = ArrayList(baseKeys)
        optionsKeys.add(VersionedRef("paymentOptions", 1, 1))
        optionsState = ConfigList(optionsKeys)

        val restructuringKeys = ArrayList(baseKeys)
        restructuringKeys.add(VersionedRef("option_restructuring", 1, 1))
        restructuringKeys.add(VersionedRef("option_restructuring", 1, 2))
    }
}
