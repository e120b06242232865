package scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** For `app.notifications.ChatTokenProvider`: the scope its token loads run in. */
class ContextHolder(parent: CoroutineContext) : CoroutineScope {
    override val coroutineContext: CoroutineContext = parent
}
