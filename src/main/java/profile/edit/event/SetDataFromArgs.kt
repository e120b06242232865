package profile.edit.event

import com.valvotra.bnpl.profile.presentation.editdata.navigation.ProfileEditDataArgs

/**
 * Установка данных из аргументов экрана
 */
data class SetDataFromArgs(val args: ProfileEditDataArgs): UiEvent
