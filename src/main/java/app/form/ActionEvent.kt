package app.form

/**
 * For the registration form's events (the `Change*` and `*Click` classes of this package), which
 * implement it, and app/presentation3/RegistrationViewModel, which takes them in handleAction (as `UiEvent`): an
 * event the registration screen sends to its view model.
 */
interface ActionEvent
