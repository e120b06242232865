package app.feed

/**
 * Действие: начало показа видео.
 */
data class VideoShowStartedAction(
    val title: String,
) : Action
