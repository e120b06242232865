package app.brinenix

import app.api3.BankAuthApi
import app.auth.AuthHolder
import app.auth.TryLoginUseCase
import app.config.AppConfig
import app.errors.OperationQueue
import app.notifications.NotificationRepository
import app.option.mapper.TokenDtoMapper
import app.features.TimeoutHolder
import auth.SessionStorage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import kotlinx.coroutines.Dispatchers

/**
 * What the bank data approval's view model (BrineNixViewModel) is built from: the bank sign-in's use case, the
 * approval's, and the sign-in that records the session (TryLoginUseCase).
 */
@Module
@InstallIn(ViewModelComponent::class)
object ApprovalModule {

    @Provides
    fun tryLoginUseCase(
        authHolder: AuthHolder,
        operations: OperationQueue,
        notifications: NotificationRepository,
        timeouts: TimeoutHolder,
    ): TryLoginUseCase = TryLoginUseCase(authHolder, Dispatchers.IO, operations, notifications, object : AppConfig {}, timeouts)

    @Provides
    fun bankAuthUseCase(api: BankAuthApi, mapper: TokenDtoMapper, tryLogin: TryLoginUseCase): BankAuthUseCase =
        BankAuthUseCase(api, mapper, tryLogin, Dispatchers.IO)

    @Provides
    fun sessionStorage(api: BankAuthApi): SessionStorage = SessionStorage(api, Dispatchers.IO)
}
