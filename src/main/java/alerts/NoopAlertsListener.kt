package alerts

import com.dradadex.sdk.DradadexAlertsListener

/**
 * The alerts listener that Dradadex.start installs when the app subscribed none: alerts are
 * dropped.
 */
class NoopAlertsListener(@JvmField val kind: Int) : DradadexAlertsListener {
    override fun handle(alert: String?) {}
}
