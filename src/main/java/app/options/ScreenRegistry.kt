/*
 * Holds a screen's shared services and its per-screen configs. A UiResolverProvider builds each
 * config from the same screenResolver, using kinds 0 to 7. The config is built on the first call
 * of its getter and reused after that. Each getter casts to its expected type, so a provider
 * returning another type throws ClassCastException at that call.
 */
package app.options

import cg.OrderDetailsResolverImpl
import app.features.TimeoutHolder
import app.text2.ContextTextProvider
import app.touch.OrderActionHandler2
import app.discount.CardFormatter
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ScreenRegistry(
    screenResolver: ScreenResolver,
    val formatter: CardFormatter,
    val configConverter: ContextTextProvider,
    propertiesProvider: TimeoutHolder,
    actionHandler: OrderActionHandler2,
) {
    /**
     * The handlers in this package send their actions here.
     */
    val eventTracker = actionHandler

    /**
     * Kotlin's lazy is synchronized by default, so each config is built once even when several
     * threads read it first.
     */
    private val rootConfig by lazy(UiResolverProvider(screenResolver, 0))

    private val moveScreenConfig by lazy(UiResolverProvider(screenResolver, 1))

    private val moveConfirmationConfig by lazy(UiResolverProvider(screenResolver, 2))

    private val splitConfig by lazy(UiResolverProvider(screenResolver, 3))

    private val datePickerConfig by lazy(UiResolverProvider(screenResolver, 4))

    private val optionConfirmationConfig by lazy(UiResolverProvider(screenResolver, 5))

    private val restructuringConfig by lazy(UiResolverProvider(screenResolver, 6))

    private val fallbackConfig by lazy(UiResolverProvider(screenResolver, 7))

    fun getRootConfig(): OrderDetailsResolverImpl = rootConfig as OrderDetailsResolverImpl

    fun getMoveConfirmationConfig(): MoveConfirmationConfig = moveConfirmationConfig as MoveConfirmationConfig

    fun getMoveScreenConfig(): MoveScreenConfig = moveScreenConfig as MoveScreenConfig

    fun getDatePickerConfig(): UniversalOptionScreen = datePickerConfig as UniversalOptionScreen

    fun getRestructuringConfig(): RestructuringOptionScreen = restructuringConfig as RestructuringOptionScreen

    fun getOptionConfirmationConfig(): OptionUniversalConfirmationConfig =
        optionConfirmationConfig as OptionUniversalConfirmationConfig

    companion object {
        /**
         * The config of the screens that have none of their own (kind 0 of the merged SentryHooks, whose
         * ScreenResolver part has no members).
         */
        val fallbackConfig: ScreenResolver = object : ScreenResolver {}
        /**
         * 36500 days, which is 100 years of 365 days.
         */
        val RETENTION_PERIOD = 36500.toDuration(DurationUnit.DAYS)
    }
}
