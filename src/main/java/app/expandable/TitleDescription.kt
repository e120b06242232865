package app.expandable

import app.state.holder.Disposable

/**
 * Payload. для кнопки всего текста
 */
class TitleDescription(
    val title: String,
    val description: String,
) : Disposable
