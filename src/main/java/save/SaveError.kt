package save

/** For `profile.edit.event.ProfileEditDataState.saveError`: why the personal data was not saved. */
data class SaveError(val message: String?)
