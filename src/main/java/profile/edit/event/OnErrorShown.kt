package profile.edit.event

import app.profile.ErrorType

/**
 * Ошибка отображена
 */
data class OnErrorShown(val errorType: ErrorType) : UiEvent
