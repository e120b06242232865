package gateway

import kotlinx.coroutines.flow.Flow

/** For app/login/DelegatingAuthRepository: the sign-in's events, what it submits and what it loads. */
interface AuthGateway {
    val flow: Flow<*>
    suspend fun submit(items: List<*>): Any?
    suspend fun load(): Any?
}
