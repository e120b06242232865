package session

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** For app/login/DelegatingAuthRepository: whether a sign-in request is running ([setInProgress]). */
class SessionState {
    private val inProgress = MutableStateFlow(false)
    val state: StateFlow<Boolean> = inProgress.asStateFlow()

    fun setInProgress(value: Boolean) {
        inProgress.value = value
    }
}

/** For app/login/DelegatingAuthRepository: what exposes the sign-in's session state. */
interface SessionSource {
    val session: StateFlow<*>
}
