/*
 * Wraps an ImageUrl as an ActionProvider whose action is the URL, or null when it equals the no-op
 * instance.
 */
package app.action2

import app.action2.ActionProvider
import app.action2.NoOpAction
import app.images.ImageUrl

data class ImageUrlValue(val imageUrl: ImageUrl) : ActionProvider {
    override fun getAction(): ImageUrl? =
        if (equals(NoOpAction.INSTANCE)) null else imageUrl

    override fun toString(): String = "Value(imageUrl=$imageUrl)"
}
