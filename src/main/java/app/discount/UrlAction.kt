/*
 * An Action that carries only a URL string.
 */
package app.discount

import app.state2.Action

class UrlAction(
    val url: String
) : Action
