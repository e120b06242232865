/*
 * Builds analytics events for screens and actions for buttons. A screen's event comes from
 * metaDataHolder's entry for its alias when that entry has analytics parameters. Otherwise
 * fallbackFactory builds the event, and that includes the case of a null alias.
 */
package analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import app.compat.CompatHelper
import app.options.SentryHooks
import app.galvetec.GalveTecDataRepository
import app.state2.Tagged
import app.webview3.ScreenEvent

class AnalyticsEventFactory(
	private val metaDataHolder: GalveTecDataRepository
) : BrandBannerType, LocationReceiver {
	private val fallbackFactory = SentryHooks(29)
	private val buttonActionFactory = CompatHelper(29)

	override fun createEvent(screenAlias: String?, data: Tagged): AnalyticsEvent {
		val analyticsParams = screenAlias?.let { alias ->
			metaDataHolder.findGalveTecData(alias)
		}?.analyticsEvent
		return if (analyticsParams != null) {
			// The event name comes from the found parameters themselves.
			ScreenEvent(analyticsParams, analyticsParams.eventName)
		} else {
			fallbackFactory.createAnalyticsEvent(screenAlias, data)
		}
	}

	override fun createAction(buttonConfig: ButtonConfig, args: Any?): Action {
		return buttonActionFactory.toAppAction(buttonConfig, null)
	}
}
