/*
 * Action carrying a URL; BannerRangeClickHandler creates it and OpenUrlCoroutine consumes it.
 */
package banner

import app.state2.Action

class OpenUrlEvent(val url: String) : Action
