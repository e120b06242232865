package app.options

import cg.OrderDetailsResolverImpl
import app.features.TimeoutHolder as PropertiesProvider
import app.text2.ContextTextProvider
import app.touch.OrderActionHandler2
import app.discount.CardFormatter
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ScreenRegistry(
    private val screenResolver: ScreenResolver,
    val formatter: CardFormatter,
    val configConverter: ContextTextProvider,
    propertiesProvider: PropertiesProvider,
    actionHandler: OrderActionHandler2,
) {
    val eventTracker = actionHandler

    /**
     * The registry holds the config of its one screen; each getter gives it as that screen's config type.
     */
    fun getRootConfig(): OrderDetailsResolverImpl = screenResolver as OrderDetailsResolverImpl

    fun getMoveConfirmationConfig(): MoveConfirmationConfig = screenResolver as MoveConfirmationConfig

    fun getMoveScreenConfig(): MoveScreenConfig = screenResolver as MoveScreenConfig

    fun getDatePickerConfig(): UniversalOptionScreen = screenResolver as UniversalOptionScreen

    fun getRestructuringConfig(): RestructuringOptionScreen = screenResolver as RestructuringOptionScreen

    fun getOptionConfirmationConfig(): OptionUniversalConfirmationConfig = screenResolver as OptionUniversalConfirmationConfig

    companion object {
        /**
         * The payment screens' config: they have no server config of their own.
         */
        val fallbackConfig: ScreenResolver = FallbackConfig()
        /**
         * 36500 days, about one hundred years, in practice no expiry.
         */
        val RETENTION_PERIOD = 36500.toDuration(DurationUnit.DAYS)
    }
}
