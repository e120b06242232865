package app.auth.action

import auth.LogoutReason

/** For `app.auth.SessionRestoreUseCase` and `app.account.AccountViewModel` (as `LogoutAction`): a logout with its [reason]. */
data class RestoreSession(val reason: LogoutReason)
