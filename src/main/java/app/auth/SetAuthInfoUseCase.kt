package app.auth

import app.domain.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher

// Kind 0 of the merged AuthSuspendAdapter: stores a code check's auth info as not registered.
class SetAuthInfoUseCase(
    private val target: AuthHolder,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<AuthParam, Unit>(dispatcher) {

    override suspend fun execute(arg: AuthParam) {
                val param = arg as AuthParam
                // Only isRegisteredUser changes; every other field of the auth info is carried
                // over by copy.
                val updated = param.authInfo.copy(isRegisteredUser = false)
                (target as AuthHolder).setAuthInfo2(updated)
    }
}
