package app.text

/** Gap filled for app/login/LoginEventHandler: the text a field of the screen holds. */
data class TextPayload(val text: String)
