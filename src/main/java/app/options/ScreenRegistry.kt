package app.options

import cg.OrderDetailsResolverImpl
import app.properties.PropertiesProvider
import app.text2.ContextTextProvider
import app.touch.OrderActionHandler2
import app.ui.util2.CardFormatter
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ScreenRegistry(
    screenResolver: ScreenResolver,
    val formatter: CardFormatter,
    val configConverter: ContextTextProvider,
    propertiesProvider: PropertiesProvider,
    actionHandler: OrderActionHandler2,
) {
    val eventTracker = actionHandler

    /**
     * Each screen config is built on first use and then reused for the life of this registry.
     */
    private val rootConfig by lazy { screenResolver(::OrderDetailsResolverImpl) }

    private val moveScreenConfig by lazy { screenResolver(::MoveScreenConfig) }

    private val moveConfirmationConfig by lazy { screenResolver(::MoveConfirmationConfig) }

    private val splitConfig by lazy { screenResolver(::SplitOption) }

    private val datePickerConfig by lazy { screenResolver(::UniversalOptionScreen) }

    private val optionConfirmationConfig by lazy { screenResolver(::OptionUniversalConfirmationConfig) }

    private val restructuringConfig by lazy { screenResolver(::RestructuringOptionScreen) }

    /**
     * Built lazily, but no getter returns this config.
     */
    private val fallbackConfig by lazy { screenResolver(::FallbackConfig) }

    fun getRootConfig(): OrderDetailsResolverImpl = rootConfig

    fun getMoveConfirmationConfig(): MoveConfirmationConfig = moveConfirmationConfig

    fun getMoveScreenConfig(): MoveScreenConfig = moveScreenConfig

    fun getDatePickerConfig(): UniversalOptionScreen = datePickerConfig

    fun getRestructuringConfig(): RestructuringOptionScreen = restructuringConfig

    fun getOptionConfirmationConfig(): OptionUniversalConfirmationConfig =
        optionConfirmationConfig

    companion object {
        /**
         * Mode 0 makes construct return a map.
         */
        val EMPTY_HOOKS: SentryHooks = SentryHooks(0)
        /**
         * 36500 days, about one hundred years, in practice no expiry.
         */
        val RETENTION_PERIOD = 36500.toDuration(DurationUnit.DAYS)
    }
}
