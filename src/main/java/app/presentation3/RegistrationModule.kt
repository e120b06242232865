package app.presentation3

import app.api3.ClientApi
import app.auth.AuthHolder
import app.auth.AuthHolder2
import app.orderdetails.OrderInfoCoroutine
import app.validation.DateValidator
import app.validation.FullNameValidator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import kotlinx.coroutines.Dispatchers

/**
 * What the registration screen's view model is built from: the use case that registers the user (the app's
 * client API, the signed-in session's holder, which also keeps the registered session), its navigator and the
 * form's validators.
 */
@Module
@InstallIn(ViewModelComponent::class)
object RegistrationModule {

    @Provides
    fun authorizeUseCase(clientApi: ClientApi, authHolder: AuthHolder): AuthorizeUseCase =
        AuthorizeUseCase(clientApi, authHolder, authHolder as AuthHolder2, Dispatchers.IO)

    @Provides
    fun registrationNavigator(): OrderInfoCoroutine = OrderInfoCoroutine()

    @Provides
    fun dateValidator(): DateValidator = DateValidator()

    @Provides
    fun fullNameValidator(): FullNameValidator = FullNameValidator()
}
