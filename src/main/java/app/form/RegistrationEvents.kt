package app.form

// For app/presentation3/RegistrationViewModel.handleAction and LifecycleEventHandler: the registration
// screen's events that carry no value.

/** The continue button: registers the user with the form's values. */
data object SubmitClick : ActionEvent

/** The retry button of the error state. */
data object RetryClick : ActionEvent

/** The screen was shown (its lifecycle reached ON_START). */
data object ScreenImpression : ActionEvent

/** The full name field lost focus. */
data object FullNameFocusLost : ActionEvent

/** The date of birth field lost focus. */
data object DateOfBirthFocusLost : ActionEvent

/** The email field lost focus. */
data object EmailFocusLost : ActionEvent
