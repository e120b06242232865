package profile.edit.event

/*
 * For `kh.EditProfileDataViewModel`: the edit screen's events that the tree holds under no name
 * (the changes, the close and the popup's buttons are the tree's ChangeFirstName ... CloseClicked, ExitClicked,
 * CloseDialogClicked).
 */
data object FirstNameFocusLost : UiEvent
data object LastNameFocusLost : UiEvent
data object MiddleNameFocusLost : UiEvent
data object BirthdateFocusLost : UiEvent
data object EmailFocusLost : UiEvent
data object CancelClicked : UiEvent
data object DialogDismissed : UiEvent
data object DialogClosed : UiEvent
data object ScreenImpression : UiEvent
data object UnsavedScreenImpression : UiEvent
data object UnsavedSaveClicked : UiEvent
data object UnsavedBackClicked : UiEvent
