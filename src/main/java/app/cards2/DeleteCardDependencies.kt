/*
 * Groups the screen loader, the text provider and the analytics manager for the delete-card
 * dialog, and builds its analytics event.
 */
package app.cards2

import analytics.AnalyticsManager
import app.events.AnalyticsEvent
import app.screens.ScreensLoader
import app.text2.ContextTextProvider
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

internal class DeleteCardDependencies(
    val screensLoader: ScreensLoader,
    val resources: ContextTextProvider,
    val analyticsManager: AnalyticsManager,
) {

    /**
     * Takes the same three dependencies with analytics first and reorders them for the primary
     * constructor.
     */
    constructor(
        analyticsManager: AnalyticsManager,
        screensLoader: ScreensLoader,
        resources: ContextTextProvider,
    ) : this(screensLoader, resources, analyticsManager)

    companion object {

        fun analyticsEvent(dependencies: DeleteCardDependencies): AnalyticsEvent {
            return AnalyticsEvent(
                AnalyticsEventParameters(
                    "delete_card",
                )
            )
        }
    }
}
