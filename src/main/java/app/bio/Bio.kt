/*
 * Records creation and update times, the config source, and the cached screens' count and keys.
 */
package app.bio

import kotlin.time.Instant
import app.ui.state2.ConfigSource

data class Bio(val createDate: Instant, val updateDate: Instant, val configSource: ConfigSource, val cacheScreensSize: Int, val cacheScreensKeys: String)
