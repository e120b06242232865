/*
 * Wraps one text config as container state with a random key.
 */
package app.options

import app.text2.TextUiConfig
import java.util.UUID

class ContentState(val content: TextUiConfig) : ContainerState {
    override val uniqueKey: Any = UUID.randomUUID()
}
