package cg

import A6.ConfigList
import J1.Lists
import J5.TextResolver
import b.ConfigFactory
import app.options.OrderDetailsResolver
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider
import app.galvetec.VersionedRef
import placeholder.DateTimePlaceholderResolver
import placeholder.OptionPlaceholderResolver
import placeholder.PlaceholderResolver

/**
 * Builds the text resolver and key prefixes shared by the order details screens. Every state list
 * starts from the same base keys, so a change there applies to all of them.
 */
class OrderDetailsResolverImpl(
    screenConfig: app.ui.state2.ContainerConfig,
) : OrderDetailsResolver {
    val screen: TextResolver
    val orderInfo: ConfigList?
    val scheduleState: ConfigList?
    val optionsState: ConfigList?

    init {
        // The placeholder resolvers are passed in this order to the text resolver.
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
        screen = TextResolver(resolvers, screenConfig)

        val baseKeys = ArrayList<VersionedRef>()
        orderInfo = ConfigFactory.appendScreenKey("full_order_info_screen", 1, baseKeys, baseKeys)

        // Each state copies the base keys before adding its own entry, so states do not see each
        // other's additions.
        val scheduleKeys = Lists.copy(baseKeys)
        scheduleKeys.add(VersionedRef("paymentSchedule", 1, 1))
        scheduleState = ConfigList(scheduleKeys)

        val optionsKeys = Lists.copy(baseKeys)
        optionsKeys.add(VersionedRef("paymentOptions", 1, 1))
        optionsState = ConfigList(optionsKeys)

        // These restructuring keys are built but not stored in any property.
        val restructuringKeys = Lists.copy(baseKeys)
        restructuringKeys.add(VersionedRef("option_restructuring", 1, 1))
        restructuringKeys.add(VersionedRef("option_restructuring", 1, 2))
    }
}
