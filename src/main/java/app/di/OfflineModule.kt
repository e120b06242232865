package app.di

import app.auth.AuthHolder
import app.auth.AuthHolder2
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The QR payment flow's bindings. Its router (the older OfflineFlowFragment) asks the session
 * holder itself, AuthHolder2, whether the client is signed in; the app binds that holder as
 * [AuthHolder].
 */
@Module
@InstallIn(SingletonComponent::class)
object OfflineModule {

    @Provides
    fun authHolder2(authHolder: AuthHolder): AuthHolder2 = authHolder as AuthHolder2
}
