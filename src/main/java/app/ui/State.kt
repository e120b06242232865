package app.ui

import javax.inject.Inject

/**
 * For app/update/LoadingAppDialogViewModel: handed on to the update dialog's content flow
 * (app.update.AuthInfoCompanion); callers read no members.
 */
class State @Inject constructor()
