/*
 * Action pairing an optional button config with optional analytics parameters; either may be null.
 */
package banner

import app.state2.Action
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

data class SendAnalyticsActionEvent(
    val buttonConfig: ButtonConfig?,
    val bannerAnalyticsActionParam: BannerAnalyticsActionParam?
) : Action
