package app.events4

/**
 * Event reports a click of button
 * @param url Opened button url
 */
data class BottomButtonClick(
    val url: String,
) : ClickEvent
