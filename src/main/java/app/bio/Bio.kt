package app.bio

import app.date.PaymentDate
import app.ui.state2.ConfigSource

/**
 * The cacheScreensSize and cacheScreensKeys fields describe the cached screens.
 */
data class Bio(val createDate: PaymentDate, val updateDate: PaymentDate, val configSource: ConfigSource, val cacheScreensSize: Int, val cacheScreensKeys: String)
