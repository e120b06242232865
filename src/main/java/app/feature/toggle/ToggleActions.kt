package app.feature.toggle

/** The toggles screen's back button. */
object BackClicked : ToggleAction

/** Drops every locally set toggle value. */
object ClearLocalToggles : ToggleAction

/** Drops every key marked to be left alone by remote updates. */
object ClearIgnoredToggles : ToggleAction

/** Loads the toggle values from the server again. */
object ReloadRemote : ToggleAction

/** The error toast was shown and dismissed. */
object ToastDismissed : ToggleAction
