package app.profile

/** For `profile.edit.event.OnErrorShown`, `SystemError`, `UserFieldError`: an error the edit screen showed, by its kind's [name]. */
interface ErrorType {
    val name: String
}
