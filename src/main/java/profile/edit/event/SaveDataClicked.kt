package profile.edit.event

/**
 * Нажата кнопка сохранения данных профиля
 */
data class SaveDataClicked(val btnName: String) : UiEvent
