/*
 * Action carrying a URL for OpenUrlCoroutine to open.
 */
package app.login

import app.state2.Action

data class OpenUrl(
    val url: String,
) : Action
