package app.auth.action

import auth.LogoutReason

/** Gap filled for `app.auth.SessionRestoreUseCase` and `app.account.AccountViewModel` (as `LogoutAction`): a logout with its [reason]. */
data class RestoreSession(val reason: LogoutReason)
