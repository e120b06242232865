package app.text

/** For app/login/LoginEventHandler: the text a field of the screen holds. */
data class TextPayload(val text: String)
