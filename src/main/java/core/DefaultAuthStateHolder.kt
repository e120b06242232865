package core

import app.auth.AuthHolder
import app.auth.AuthHolder2
import auth.AuthState
import auth.AuthStateHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/** For `app.offer.ui.StoreViewModel`: the session's sign-in [state], the app's [AuthHolder2]'s. */
class DefaultAuthStateHolder @Inject constructor(authHolder: AuthHolder) : AuthStateHolder {
    val state: MutableStateFlow<AuthState> = (authHolder as AuthHolder2).authState
}
